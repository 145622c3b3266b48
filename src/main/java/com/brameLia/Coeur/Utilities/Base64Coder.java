/*
 * Encodes and decodes Base64 with Android's android.util.Base64 class.
 */
package com.brameLia.Coeur.Utilities;

import android.util.Base64;

/**
 * Codage Base64 des objets sérialisés rangés dans une chaîne (menus, informations
 * complémentaires des monuments).
 */
public class Base64Coder {

    public static char[] encode(byte[] donnees) {
        // NO_WRAP produces one line with no line breaks. The DEFAULT flag used by decode also
        // accepts text that contains line breaks.
        return new String(Base64.encode(donnees, Base64.NO_WRAP)).toCharArray();
    }

    public static byte[] decode(String texte) {
        return Base64.decode(texte, Base64.DEFAULT);
    }
}
