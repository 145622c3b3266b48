/*
 * Gson reads quiz questions into these rows, and the static helpers return one value of a question
 * by id. Every helper goes through lireQuestion, which opens the global-data Realm, finds the row
 * by idQuestion, applies a Lecture to it and closes the Realm in a finally block. The value is
 * therefore copied out while the row is still readable. putImageInBandeauQuestion adds a second
 * step: it picks the image source from the stored name and hands it to Glide.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;

/**
 * Quiz question kept in the global-data Realm, read by Gson inside Quiz.questions. The static
 * helpers follow ChasseAuTresorQuestion: each opens its own Realm instance and returns a fixed
 * default when the question cannot be read.
 */
public class Question extends RealmObject
{
    @PrimaryKey
    @Required
    @Expose
    @SerializedName("idQuestion")
    private Integer idQuestion;

    private Quiz quiz;

    @Required
    @Expose
    @SerializedName("enonce")
    private String enonce;

    @Required
    @Expose
    @SerializedName("reponse1")
    private String reponse1;

    @Required
    @Expose
    @SerializedName("reponse2")
    private String reponse2;

    @Required
    @Expose
    @SerializedName("reponse3")
    private String reponse3;

    @Required
    @Expose
    @SerializedName("bonneReponse")
    private Integer bonneReponse;

    /**
     * Quiz.getNextQuestionForQuiz calls equals("") on it, so it defaults to "".
     */
    @Expose
    @SerializedName("image")
    private String image;

    public Question()
    {
        this.setEnonce("");
        this.setReponse1("");
        this.setReponse2("");
        this.setReponse3("");
        this.setBonneReponse(1);
        this.setImage("");
    }

    public Integer getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(Integer idQuestion) {
        this.idQuestion = idQuestion;
    }

    public String getEnonce() {
        return enonce;
    }

    public void setEnonce(String enonce) {
        this.enonce = enonce;
    }

    public String getReponse1() {
        return reponse1;
    }

    public void setReponse1(String reponse1) {
        this.reponse1 = reponse1;
    }

    public String getReponse2() {
        return reponse2;
    }

    public void setReponse2(String reponse2) {
        this.reponse2 = reponse2;
    }

    public String getReponse3() {
        return reponse3;
    }

    public void setReponse3(String reponse3) {
        this.reponse3 = reponse3;
    }

    public Integer getBonneReponse() {
        return bonneReponse;
    }

    public void setBonneReponse(Integer bonneReponse) {
        this.bonneReponse = bonneReponse;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same order as Quiz.getNextQuestionForQuiz: the offline copy, else the server copy on a fast
     * connection, else the default banner. An empty name or an unknown question gives the banner.
     */
    public static void putImageInBandeauQuestion(ImageView imageQuestion, Integer idQuestion, Activity activity)
    {
        // The name is read first, and that Realm is closed before any image loading starts.
        String nomImageQuestion = lireQuestion(idQuestion, "", new Lecture<String>()
        {
            @Override
            public String de(Question question)
            {
                return question.getImage();
            }
        });

        try
        {
            // The null test covers rows stored with null, which the optional image field allows.
            if (nomImageQuestion != null && !nomImageQuestion.equals(""))
            {
                // The local copy is looked for under the app's private files directory, in the
                // offline image folder, with the same file name the server URL uses below.
                File imageLocale = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomImageQuestion);
                if (imageLocale.exists())
                {
                    Glide.with(activity).load(imageLocale).into(imageQuestion);
                }
                else if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                {
                    // The server URL is SERVEUR_PHOTOS_URL with the file name appended as is.
                    Glide.with(activity).load(ApiConfig.SERVEUR_PHOTOS_URL + nomImageQuestion).into(imageQuestion);
                }
                else
                {
                    // With neither a local copy nor a fast connection, the bundled banner is
                    // shown.
                    Glide.with(activity).load(R.drawable.bandeau_quiz).into(imageQuestion);
                }
            }
            else
            {
                Glide.with(activity).load(R.drawable.bandeau_quiz).into(imageQuestion);
            }
        }
        catch(Exception e)
        {
            // Only the image step is inside this try; a failed read was already handled in
            // lireQuestion and gave "".
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Returns "" when no question has this id.
     */
    public static String getEnonceOfQuestion(Integer idQuestion)
    {
        // All four text getters share the "" default, so an empty string also stands for an
        // unknown question.
        return lireQuestion(idQuestion, "", new Lecture<String>()
        {
            @Override
            public String de(Question question)
            {
                return question.getEnonce();
            }
        });
    }

    public static String getReponse1OfQuestion(Integer idQuestion)
    {
        return lireQuestion(idQuestion, "", new Lecture<String>()
        {
            @Override
            public String de(Question question)
            {
                return question.getReponse1();
            }
        });
    }

    public static String getReponse2OfQuestion(Integer idQuestion)
    {
        return lireQuestion(idQuestion, "", new Lecture<String>()
        {
            @Override
            public String de(Question question)
            {
                return question.getReponse2();
            }
        });
    }

    public static String getReponse3OfQuestion(Integer idQuestion)
    {
        return lireQuestion(idQuestion, "", new Lecture<String>()
        {
            @Override
            public String de(Question question)
            {
                return question.getReponse3();
            }
        });
    }

    /**
     * The answers are numbered 1, 2 and 3 (QuizActivity). False when the question cannot be
     * read.
     */
    public static Boolean isCorrectReponseForQuestion(Integer idQuestion, final Integer idReponse)
    {
        return lireQuestion(idQuestion, false, new Lecture<Boolean>()
        {
            @Override
            public Boolean de(Question question)
            {
                // Integer.equals compares values, whereas == on two boxed Integers compares
                // references and can fail above 127. A null idReponse gives false. Example:
                // bonneReponse 2 and idReponse 2 give true.
                return question.getBonneReponse().equals(idReponse);
            }
        });
    }

    /**
     * One value read from a question.
     */
    private interface Lecture<T>
    {
        T de(Question question);
    }

    /**
     * Opens the global-data Realm, reads lecture from the question with this id and returns it;
     * defaut when the question cannot be read.
     */
    private static <T> T lireQuestion(Integer idQuestion, T defaut, Lecture<T> lecture)
    {
        // Starts at defaut so every failure path returns it.
        T valeur = defaut;
        // Declared null outside the try so the finally block can tell whether getInstance
        // succeeded.
        Realm realm = null;
        try
        {
            // ouverture de la base
            realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            // findFirst returns null when no row has this id; lecture then throws on it, and the
            // catch keeps defaut.
            Question question = realm.where(Question.class).equalTo("idQuestion", idQuestion).findFirst();

            // The Lecture runs while the Realm is still open, since a managed row cannot be read
            // after close.
            valeur = lecture.de(question);
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        finally
        {
            if (realm != null)
            {
                // Being in finally, the close runs on success, on exception, and even if
                // ExceptionManager itself throws.
                realm.close();
            }
        }
        return valeur;
    }
}
