/*
 * Treasure hunt question stored in the global data Realm: the monument, question text, three
 * responses, the number of the correct one, its order and an image name, read from JSON through
 * the SerializedName keys. hasBeenAnswered and distance carry no JSON name and hold local state,
 * and chasseAuTresor links the question to its hunt. Each static reader opens a Realm from the
 * global data configuration, finds the question by id with findFirst, reads one field and closes
 * the Realm. On any exception it reports to ExceptionManager and returns its starting default.
 * updateQuestionChasseAuTresor writes, marking a question answered inside a transaction.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.ChasseAuTresorQuestionRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ChasseAuTresorQuestion extends RealmObject implements ChasseAuTresorQuestionRealmProxyInterface
{
    /**
     * Primary key from JSON question_id; every lookup below matches it through the field name id.
     */
    @PrimaryKey
    @Required
    @Expose
    @SerializedName("question_id")
    private Integer id;

    @Required
    @Expose
    @SerializedName("monument_id")
    private Integer idMonument;

    @Required
    @Expose
    @SerializedName("monument_name")
    private String nomMonument;

    @Required
    @Expose
    @SerializedName("question")
    private String question;

    @Required
    @Expose
    @SerializedName("reponse1")
    private String response1;

    @Required
    @Expose
    @SerializedName("reponse2")
    private String response2;

    @Required
    @Expose
    @SerializedName("reponse3")
    private String response3;


    /**
     * Number of the correct response, compared by isCorrectReponseForQuestion with the chosen
     * answer number; 1 by default.
     */
    @Required
    @Expose
    @SerializedName("bonneReponse")
    private Integer bonneReponse;

    /**
     * Position of the question, from JSON key order; 1 by default.
     */
    @Required
    @Expose
    @SerializedName("order")
    private Integer order;


    @Required
    @Expose
    @SerializedName("image")
    private String imageFileName;

    /**
     * Link to the parent hunt, with no JSON name; read and set only through getChasseAuTresor and
     * setChasseAuTresor.
     */
    private ChasseAuTresor chasseAuTresor;

    /**
     * False until updateQuestionChasseAuTresor sets it true.
     */
    @Required
    private Boolean hasBeenAnswered;

    /**
     * -1 from the default constructor; nothing in this class sets another value.
     */
    @Required
    private Integer distance;

    /**
     * Gives every required field a non-null starting value except id and idMonument, which stay
     * null until set.
     */
    public ChasseAuTresorQuestion()
    {
        this.setNomMonument("");
        this.setQuestion("");
        this.setResponse1("");
        this.setResponse2("");
        this.setResponse3("");
        this.setBonneReponse(1);
        this.setOrder(1);
        this.setImageFileName("");
        this.setHasBeenAnswered(false);
        this.setDistance(-1);
    }


    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        this.realmSet$id(id);
    }

    public Integer getIdMonument() {
        return realmGet$idMonument();
    }

    public void setIdMonument(Integer idMonument) {
        this.realmSet$idMonument(idMonument);
    }

    public String getNomMonument() {
        return realmGet$nomMonument();
    }

    public void setNomMonument(String nomMonument) {
        this.realmSet$nomMonument(nomMonument);
    }

    public String getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(String question) {
        this.realmSet$question(question);
    }

    public String getResponse1() {
        return realmGet$response1();
    }

    public void setResponse1(String response1) {
        this.realmSet$response1(response1);
    }

    public String getResponse2() {
        return realmGet$response2();
    }

    public void setResponse2(String response2) {
        this.realmSet$response2(response2);
    }

    public String getResponse3() {
        return realmGet$response3();
    }

    public void setResponse3(String response3) {
        this.realmSet$response3(response3);
    }

    public Integer getBonneReponse() {
        return realmGet$bonneReponse();
    }

    public void setBonneReponse(Integer bonneReponse) {
        this.realmSet$bonneReponse(bonneReponse);
    }

    public Integer getOrder() {
        return realmGet$order();
    }

    public void setOrder(Integer order) {
        this.realmSet$order(order);
    }

    public String getImageFileName() {
        return realmGet$imageFileName();
    }

    public void setImageFileName(String imageFileName) {
        this.realmSet$imageFileName(imageFileName);
    }

    public ChasseAuTresor getChasseAuTresor()
    {
        return realmGet$chasseAuTresor();
    }

    public void setChasseAuTresor(ChasseAuTresor chasseAuTresor)
    {
        realmSet$chasseAuTresor(chasseAuTresor);
    }

    public Boolean getHasBeenAnswered() {
        return realmGet$hasBeenAnswered();
    }

    public void setHasBeenAnswered(Boolean hasBeenAnswered) {
        this.realmSet$hasBeenAnswered(hasBeenAnswered);
    }

    public Integer getDistance() {
        return realmGet$distance();
    }

    public void setDistance(Integer distance) {
        this.realmSet$distance(distance);
    }

    /**
     * Returns the question text, or "" when the lookup fails. An unknown id makes findFirst return
     * null and the getQuestion call throw, which the catch reports.
     */
    public static String getEnonceOfQuestion(Integer idQuestion)
    {
        String enonce = "";
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            // A primary-key match yields at most one question.
            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            enonce = question.getQuestion();

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return enonce;
    }

    /**
     * Same lookup as getEnonceOfQuestion, returning response1, or "" on failure.
     */
    public static String getReponse1OfQuestion(Integer idQuestion)
    {
        String reponse = "";
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            reponse = question.getResponse1();

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return reponse;
    }

    /**
     * Same lookup as getEnonceOfQuestion, returning response2, or "" on failure.
     */
    public static String getReponse2OfQuestion(Integer idQuestion)
    {
        String reponse = "";
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            reponse = question.getResponse2();

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return reponse;
    }

    /**
     * Same lookup as getEnonceOfQuestion, returning response3, or "" on failure.
     */
    public static String getReponse3OfQuestion(Integer idQuestion)
    {
        String reponse = "";
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            reponse = question.getResponse3();

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return reponse;
    }


    /**
     * Returns the stored correct number, or 1, the same value as the constructor default, when no
     * question matches or the lookup throws.
     */
    public static Integer getCorrectReponseForQuestion(Integer idQuestion)
    {
        Integer correct = 1;
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            correct = question.getBonneReponse();

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return correct;
    }

    /**
     * Compares the stored correct number with anwerId. The result stays false when no question has
     * idQuestion or the lookup throws.
     */
    public static Boolean isCorrectReponseForQuestion(Integer idQuestion, Integer anwerId)
    {
        Boolean correct = false;
        try
        {
            // ouverture de la base
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ChasseAuTresorQuestion question =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestion).findFirst();

            if(question.getBonneReponse() == anwerId)
                correct = true;

            realm.close();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return correct;
    }


    /**
     * Sets hasBeenAnswered to true for the given question in the global data Realm. Realm allows
     * changes to stored objects only inside a write transaction, hence the begin and commit around
     * the change.
     */
    public static void updateQuestionChasseAuTresor(Integer idQuestionChasseAuTresor)
    {
        //ouverture de la base
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try
        {
            realm.beginTransaction();

            ChasseAuTresorQuestion chasseAuTresorQuestion =  realm.where(ChasseAuTresorQuestion.class).equalTo("id", idQuestionChasseAuTresor).findFirst();

            // An unknown id gives null here, so this call throws and the catch cancels the
            // transaction.
            chasseAuTresorQuestion.setHasBeenAnswered(true);

            realm.commitTransaction();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Ends the open transaction without saving, after reporting, so the Realm is closed
            // with no write pending.
            realm.cancelTransaction();
        }


        realm.close();

    }

    //--------------------------------REALM------------------------
    @Override
    public Integer realmGet$bonneReponse() {
        // The realmGet$ and realmSet$ methods read and write the plain fields, and each public
        // accessor above goes through them.
        return bonneReponse;
    }

    @Override
    public ChasseAuTresor realmGet$chasseAuTresor() {
        return chasseAuTresor;
    }

    @Override
    public Integer realmGet$distance() {
        return distance;
    }

    @Override
    public Boolean realmGet$hasBeenAnswered() {
        return hasBeenAnswered;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$idMonument() {
        return idMonument;
    }

    @Override
    public String realmGet$imageFileName() {
        return imageFileName;
    }

    @Override
    public String realmGet$nomMonument() {
        return nomMonument;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$question() {
        return question;
    }

    @Override
    public String realmGet$response1() {
        return response1;
    }

    @Override
    public String realmGet$response2() {
        return response2;
    }

    @Override
    public String realmGet$response3() {
        return response3;
    }

    @Override
    public void realmSet$bonneReponse(Integer bonneReponse) {
        this.bonneReponse = bonneReponse;
    }

    @Override
    public void realmSet$chasseAuTresor(ChasseAuTresor chasseAuTresor) {
        this.chasseAuTresor = chasseAuTresor;
    }

    @Override
    public void realmSet$distance(Integer distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$hasBeenAnswered(Boolean hasBeenAnswered) {
        this.hasBeenAnswered = hasBeenAnswered;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$idMonument(Integer idMonument) {
        this.idMonument = idMonument;
    }

    @Override
    public void realmSet$imageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    @Override
    public void realmSet$nomMonument(String nomMonument) {
        this.nomMonument = nomMonument;
    }

    @Override
    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public void realmSet$question(String question) {
        this.question = question;
    }

    @Override
    public void realmSet$response1(String response1) {
        this.response1 = response1;
    }

    @Override
    public void realmSet$response2(String response2) {
        this.response2 = response2;
    }

    @Override
    public void realmSet$response3(String response3) {
        this.response3 = response3;
    }
}
