/*
 * Get and set pairs for a stored QuestionUtilisateur record: a question id and two nullable flags,
 * correct and hasBeenAnswered.
 */
package io.realm;

public interface QuestionUtilisateurRealmProxyInterface {
    public Boolean realmGet$correct();
    public Boolean realmGet$hasBeenAnswered();
    public Integer realmGet$idQuestion();
    public void realmSet$correct(Boolean value);
    public void realmSet$hasBeenAnswered(Boolean value);
    public void realmSet$idQuestion(Integer value);
}
