/*
 * Get and set pairs for a stored Quiz record: id, city id, name, done flag, count of good answers,
 * and a RealmList of Question objects. Setting questions assigns the whole list of links at once.
 */
package io.realm;

import com.brameLia.Coeur.Objects.SQLLite.Question;

public interface QuizRealmProxyInterface {
    public Integer realmGet$id();
    public Integer realmGet$idVille();
    public Boolean realmGet$isQuizDone();
    public Integer realmGet$nbBonnesReponses();
    public String realmGet$nom();
    public RealmList<Question> realmGet$questions();
    public void realmSet$id(Integer value);
    public void realmSet$idVille(Integer value);
    public void realmSet$isQuizDone(Boolean value);
    public void realmSet$nbBonnesReponses(Integer value);
    public void realmSet$nom(String value);
    public void realmSet$questions(RealmList<Question> value);
}
