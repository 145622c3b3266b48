/*
 * Callback through which a purchase-code check hands back the id and the unlock kind.
 */
package com.brameLia.Coeur.Utilities;

/**
 * Résultat de la vérification d'un code d'achat : l'identifiant concerné et le type de
 * déblocage ("", "reset", "all", "country", "city", ...).
 */
public interface InterfacesIap {
    void onResult(int id, String kind);
}
