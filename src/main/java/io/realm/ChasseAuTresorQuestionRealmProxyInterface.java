/*
 * Get and set pairs for each stored field of a ChasseAuTresorQuestion record. The fields are the
 * question text, three answer strings, bonneReponse, an order, an answered flag, a distance, a
 * monument id, name and image file name, and a link to a ChasseAuTresor. Every value is a boxed
 * type or an object, so any field can hold null. The chasseAuTresor field links to another stored
 * object rather than holding an id.
 */
package io.realm;

import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;

public interface ChasseAuTresorQuestionRealmProxyInterface {
    public Integer realmGet$bonneReponse();
    public ChasseAuTresor realmGet$chasseAuTresor();
    public Integer realmGet$distance();
    public Boolean realmGet$hasBeenAnswered();
    public Integer realmGet$id();
    public Integer realmGet$idMonument();
    public String realmGet$imageFileName();
    public String realmGet$nomMonument();
    public Integer realmGet$order();
    public String realmGet$question();
    public String realmGet$response1();
    public String realmGet$response2();
    public String realmGet$response3();
    public void realmSet$bonneReponse(Integer value);
    public void realmSet$chasseAuTresor(ChasseAuTresor value);
    public void realmSet$distance(Integer value);
    public void realmSet$hasBeenAnswered(Boolean value);
    public void realmSet$id(Integer value);
    public void realmSet$idMonument(Integer value);
    public void realmSet$imageFileName(String value);
    public void realmSet$nomMonument(String value);
    public void realmSet$order(Integer value);
    public void realmSet$question(String value);
    public void realmSet$response1(String value);
    public void realmSet$response2(String value);
    public void realmSet$response3(String value);
}
