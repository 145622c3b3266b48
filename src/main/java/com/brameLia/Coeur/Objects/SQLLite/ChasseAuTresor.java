package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.location.Location;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ActivityFicheChasseTresor;
import com.brameLia.Coeur.Activites.FaireChasseAuTresorActivity;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChasseAuTresor extends RealmObject{

    @PrimaryKey @Required @Expose @SerializedName("Treasurehunt_id")
    private Integer chasseAuTresorId;

    @Required @Expose @SerializedName("Treasurehunt_name")
    private String nom;

    @Required @Expose @SerializedName("Treasurehunt_description")
    private String description;

    @Expose @SerializedName("Treasurehunt_image")
    private String imageFileName;

    @Required @Expose @SerializedName("VILLE_ID")
    private Integer idVille;

    @Expose @SerializedName("Treasurehunt_finaltext")
    private String textFinPopup;

    /**
     * Distance in meters to the nearest question's monument, computed locally. -1 means it has not
     * been computed yet.
     */
    @Required
    private Integer distance;

    private String enonceDistance;

    @Required
    private Boolean hasBeenDone;

    @Expose @SerializedName("questions")
    private RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionList;

    public ChasseAuTresor(){
        //valeurs par défaut pour les élements Réquis de l'objet
        this.nom = "";
        this.description = "";
        this.textFinPopup = "";
        this.imageFileName = "";
        this.distance = -1;
        this.chasseAuTresorQuestionList = new RealmList<ChasseAuTresorQuestion>();
        this.hasBeenDone = false;
    }

    /**
     * Builds a detached copy for display. The distance parameter is the already formatted text and
     * goes into enonceDistance, so the Integer distance of the copy stays at -1.
     */
    public ChasseAuTresor(Integer idChasseAuTresor, String nomChasseAuTresor, String descriptionChasseAuTresor, Integer idVille, String imageFileName, String distance, Boolean hasBeenDone){
        this.nom = "";
        this.description = "";
        this.textFinPopup = "";
        this.imageFileName = "";
        this.distance = -1;
        this.chasseAuTresorQuestionList = new RealmList<ChasseAuTresorQuestion>();
        this.hasBeenDone = false;
        setChasseAuTresorId(idChasseAuTresor);
        setNom(nomChasseAuTresor);
        setDescription(descriptionChasseAuTresor);
        setIdVille(idVille);
        setImageFileName(imageFileName);
        setHasBeenDone(hasBeenDone);
        setEnonceDistance(distance);
        setHasBeenDone(hasBeenDone);
    }

    public Boolean getHasBeenDone() {return hasBeenDone;}

    public void setHasBeenDone(Boolean hasBeenDone) {this.hasBeenDone = hasBeenDone;}

    public Integer getChasseAuTresorId() {
        return chasseAuTresorId;
    }

    public void setChasseAuTresorId(Integer chasseAuTresorId) {
        this.chasseAuTresorId = chasseAuTresorId;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public RealmList<ChasseAuTresorQuestion> getChasseAuTresorQuestionList() {
        return chasseAuTresorQuestionList;
    }

    public void setChasseAuTresorQuestionList(RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionList) {
        this.chasseAuTresorQuestionList = chasseAuTresorQuestionList;
    }

    public Integer getDistance() {return distance;}

    public void setDistance(Integer distance) {this.distance = distance;}

    public Integer getIdVille() {return idVille;}

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    public String getEnonceDistance() {return enonceDistance;}

    /**
     * Distance in meters from the user's current position to the first monument of the hunt that
     * has coordinates. It returns -1 on any failure, for example when the id list is null or empty
     * or the user location is unavailable.
     */
    public int getDynamiqueDistance() {
        int laDistance = -1;
        try {
            Monument lePremierMonument = Monument.getMonumentsInformationsForFicheMonument(getMonumentsIdList(this.chasseAuTresorId).get(0));
            Location laLocalisationDuPremierMonument = new Location("");
            laLocalisationDuPremierMonument.setLatitude(lePremierMonument.getLatitude());
            laLocalisationDuPremierMonument.setLongitude(lePremierMonument.getLongitude());
            laDistance = (int)laLocalisationDuPremierMonument.distanceTo(GlobalDatas.getInstance().getUserLocation());
        } catch (Exception e) {}
        return laDistance;
    }

    public void setEnonceDistance(String distance) {this.enonceDistance = distance;}

    /**
     * An empty text falls back on the generic "hunt finished" string resource.
     */
    public String getTextFinPopup() {return (!textFinPopup.equals(""))?textFinPopup:MonumentTrackerApplication.context.getResources().getString(R.string.chasse_au_tresor_termine_titre);}

    public void setTextFinPopup(String textFinPopup) {this.textFinPopup = textFinPopup;}

    /**
     * Retourne le chasseAuTresor correspondant à l'id entré en paramètre
     *
     * @param id id (Primary Key) du chasseAuTresor en question
     * @return l'objet chasseAuTresor correspondant à l'id ou null si aucun chasseAuTresor correspond à cet id
     */
    public static ChasseAuTresor getChasseAuTresorById(int id){
        // The result is a live managed object tied to this Realm instance, or null when no hunt
        // has that id.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        ChasseAuTresor c = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", id).findFirst();
        return c;
    }

    /**
     * Retourne la liste des chasses au trésor de la base de donnée
     *
     * @return le tableau de chasses au trésor
     */
    public static ArrayList<ChasseAuTresor> getChasseAuTresorList(){
        ArrayList<ChasseAuTresor> chassesAuTresorList = new ArrayList<>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            // -1 means no current city is selected. In that case hunts of every city are listed.
            if(LocalConfig.getCurrentCity() != -1) {
                // Sorted ascending on the stored distance, so hunts still at -1 (not yet computed)
                // come before every computed one.
                RealmResults<ChasseAuTresor> chasseAuTresors = realm.where(ChasseAuTresor.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance");
                for(ChasseAuTresor chasseAuTresor:chasseAuTresors) {
                    // Each managed hunt is copied into a new unmanaged object because Realm
                    // objects can no longer be read after realm.close() below. Only this branch
                    // drops hunts without questions.
                    if(chasseAuTresor.getChasseAuTresorQuestionList().size() >= 1)
                        chassesAuTresorList.add(new ChasseAuTresor(chasseAuTresor.getChasseAuTresorId(), chasseAuTresor.getNom(), chasseAuTresor.getDescription(), chasseAuTresor.getIdVille(), chasseAuTresor.getImageFileName(), getChasseAuTresorDistanceByDistance(chasseAuTresor.getDistance()), chasseAuTresor.getHasBeenDone()));
                }
            }else{
                RealmResults<ChasseAuTresor> chasseAuTresors = realm.where(ChasseAuTresor.class).findAllSorted("distance");
                for(ChasseAuTresor chasseAuTresor:chasseAuTresors)
                    chassesAuTresorList.add(new ChasseAuTresor(chasseAuTresor.getChasseAuTresorId(), chasseAuTresor.getNom(), chasseAuTresor.getDescription(), chasseAuTresor.getIdVille(), chasseAuTresor.getImageFileName(), getChasseAuTresorDistanceByDistance(chasseAuTresor.getDistance()), chasseAuTresor.getHasBeenDone()));
            }
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
        realm.close();
        return chassesAuTresorList;
    }

    /**
     * Retourne le text à afficher à la fin de la popup de fin de chasse au trésor.
     *
     * @param idChasseAuTresor id (primary key) de la chasse au trésor
     * @return le texte du popup (si aucun n'est défini, la valeur de la ressource chasse_au_tresor_termine_titre est retourné)
     */
    public static String getTexteFinPopupFor(Integer idChasseAuTresor){
        // The resource text is set first, so it is still returned when the hunt is missing or the
        // lookup fails.
        String texteFinPopup = MonumentTrackerApplication.context.getResources().getString(R.string.chasse_au_tresor_termine_titre);
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            if(!chasseAuTresor.getTextFinPopup().equals(""))
                texteFinPopup = chasseAuTresor.getTextFinPopup();
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
        realm.close();
        return texteFinPopup;
    }

    /**
     * Retourne le nombre de chasse au trésor
     *
     * @return le nombre de chasse au trésor
     */
    public static Long getChasseAuTresorNumber(){
        Long numberTreasureHunt = 0l;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            numberTreasureHunt = realm.where(ChasseAuTresor.class).equalTo("idVille", LocalConfig.getCurrentCity()).count();
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
        realm.close();
        return numberTreasureHunt;
    }

    /****** Statiques pour gérer database ******/

    /**
     * Mise à  jour de la distance des chasses au trésor pour la position donnée
     *
     * @param location position dont on veut la distance entre soi et les chasses au trésor
     */
    public static void updateChasseAuTresorDistanceFor(Location location){
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            // All distance writes share one transaction, and an exception cancels it, so either
            // every hunt of the city is updated or none is.
            realm.beginTransaction();
            // Only hunts of the current city get their distances refreshed.
            RealmResults<ChasseAuTresor> chasseAuTresors = realm.where(ChasseAuTresor.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            for(int i=0; i<chasseAuTresors.size(); i++){
                // For each question, the distance in meters from the given position to its
                // monument is stored on the question. The hunt's stored value is reset to -1, then
                // keeps the smallest question's value. For example, with questions at 850 m and
                // 1200 m, the hunt ends at 850.
                chasseAuTresors.get(i).setDistance(-1);
                for(ChasseAuTresorQuestion chasseAuTresorQuestion:chasseAuTresors.get(i).getChasseAuTresorQuestionList()){
                    // If a question points to a monument that is absent, monument is null and the
                    // exception rolls back the whole transaction for every hunt.
                    // checkForNonExistingMonument removes such questions.
                    Monument monument = realm.where(Monument.class).equalTo("idMonument", chasseAuTresorQuestion.getIdMonument()).findFirst();
                    Location locationMonument = new Location("");
                    locationMonument.setLatitude(monument.getLatitude());
                    locationMonument.setLongitude(monument.getLongitude());
                    Integer distanceMonument = (int)location.distanceTo(locationMonument);
                    chasseAuTresorQuestion.setDistance(distanceMonument);
                    // The -1 test lets the first question replace the "not computed" marker, which
                    // would otherwise win every comparison.
                    if(chasseAuTresors.get(i).getDistance() == -1 || distanceMonument < chasseAuTresors.get(i).getDistance())
                        chasseAuTresors.get(i).setDistance(distanceMonument);
                }
                // Sorts the managed question list inside the transaction, so the nearest-first
                // order is saved with the commit. Code that takes the first or last question's
                // monument follows this order.
                Collections.sort(chasseAuTresors.get(i).getChasseAuTresorQuestionList(), new Comparator<ChasseAuTresorQuestion>() {
                    @Override
                    public int compare(ChasseAuTresorQuestion a, ChasseAuTresorQuestion b) {
                        // Distances are Integers, so a null one throws here. The exception is
                        // reported and the pair is treated as equal.
                        try {
                            if (a.getDistance() < b.getDistance())
                                return -1;
                            else if (a.getDistance() > b.getDistance())
                                return 1;
                            else
                                return 0;
                        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
                        return 0;
                    }
                });
            }
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

    /**
     * Retourne la distance formaté pour la chasse au trésor en entier (passé en km si plus que 1000m)
     *
     * @param distanceChasseAuTresorInt distance en entier (à convertir en format lisible)
     * @return la distance (exemple: 34 m &#32 15 km)
     */
    public static String getChasseAuTresorDistanceByDistance(Integer distanceChasseAuTresorInt){
        // The "GPS required" text is returned for -1, for any other negative value, and for null
        // (unboxing throws and is caught). Division is integer: 1534 gives "1 km", 999 gives "999
        // m", 0 gives "0 m".
        String distanceChasseAuTresor = MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis);
        try{
            if(distanceChasseAuTresorInt > -1){
                if(distanceChasseAuTresorInt >= 1000)
                    distanceChasseAuTresor = (distanceChasseAuTresorInt/1000)+" km";
                else
                    distanceChasseAuTresor = distanceChasseAuTresorInt+" m";
            }
        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
        return distanceChasseAuTresor;
    }

    /**
     * Retourne le ChasseFiche correspondant à l'id donné
     *
     * @param idChasse id de la chasse en question
     * @return l'objet correspondant à la chasseAuTresor correspondant à id (null si id est invalide)
     */
    public static ActivityFicheChasseTresor.ChasseFiche getChasseFicheFor(Integer idChasse){
        ActivityFicheChasseTresor.ChasseFiche chasseFiche = null;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            ChasseAuTresor chasse = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasse).findFirst();
            ArrayList<FaireChasseAuTresorActivity.ChasseAuTresorActivityQuestion> testList = getChasseAuxTresorQuestionsFor(idChasse);
            // First and last question of the ordered list give the route ends. An empty list
            // throws, and the method then returns null.
            Monument firstMonument = realm.where(Monument.class).equalTo("idMonument", testList.get(0).idMonument).findFirst();
            String firstMonumentName = firstMonument.getNom();
            Monument lastMonument = realm.where(Monument.class).equalTo("idMonument", testList.get(testList.size() - 1).idMonument).findFirst();
            String lastMonumentName = lastMonument.getNom();
            String description = chasse.getDescription();
            //Audio
            Boolean isAudioAvailable = false;
            // Audio counts as available when a file name is set and either the offline file exists
            // or a fast connection is present.
            if(firstMonument.getNomFichierAudio() != null && !firstMonument.getNomFichierAudio().equals(""))
                if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + firstMonument.getNomFichierAudio()).exists()) {
                    isAudioAvailable = true;
                } else if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                    isAudioAvailable = true;
            String fullAudioPath = "";
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + firstMonument.getNomFichierAudio()).exists())
                fullAudioPath = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + firstMonument.getNomFichierAudio()).getAbsolutePath();
            else
                fullAudioPath = ApiConfig.SERVEUR_AUDIOS_URL+firstMonument.getNomFichierAudio();
            // The route label has the form "first -> last".
            chasseFiche = new ActivityFicheChasseTresor.ChasseFiche(chasse.getNom(), ChasseAuTresor.getChasseAuTresorDistanceByDistance(chasse.getDistance()), firstMonumentName + " -> " + lastMonumentName, firstMonumentName, lastMonumentName, isAudioAvailable, firstMonument.getNomFichierAudio(), description);
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
        realm.close();
        return chasseFiche;
    }

    /**
     * Retourne la liste des id (primary key) de monuments nécéssaire pour cette chasse (ignore les questions qui n'ont pas de monument correspondant)
     *
     * @param id (primary key) id de la chasse visée
     * @return la liste des id (primary key) de monuments
     */
    public static ArrayList<Integer> getMonumentsIdList(int id){
        // Unlike the other list methods, this returns null rather than an empty list when reading
        // fails, so callers must check. Only questions whose monument exists with both latitude
        // and longitude are kept, in question order.
        ArrayList<Integer> list = null;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            ChasseAuTresor chasse = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", id).findFirst();
            RealmList<ChasseAuTresorQuestion> questions = chasse.getChasseAuTresorQuestionList();
            list = new ArrayList<Integer>();
            for(int i = 0; i < questions.size(); i++) {
                Monument m = realm.where(Monument.class).equalTo("idMonument", questions.get(i).getIdMonument()).findFirst();
                if(m != null && m.getLatitude() != null && m.getLongitude() != null)
                    list.add(questions.get(i).getIdMonument());
            }
        }catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            list = null;
        }
        realm.close();
        return list;
    }

    /**
     * Met l'image du ChasseAuTresor en paramètre dans l'imageViewElement.
     *
     * @param imageViewElement imageView où sera ajoutée l'image du chasse au trésor
     * @param chasseAuTresorId id de la chasse au trésor en question
     * @param activiteElement activité elle-même (utiliser "this" dans l'activité appelant la fonction)
     */
    public static void putChasseAuTresorImageIn(ImageView imageViewElement, Integer chasseAuTresorId, Activity activiteElement){
        try{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", chasseAuTresorId).findFirst();
            // The image takes the full screen width, and its height is that width times the
            // configured coefficient.
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());
            // An offline copy is preferred. Without one, the image is fetched from the server only
            // on a fast connection; otherwise the view is left as it was.
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + chasseAuTresor.getImageFileName()).exists()) {
                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + chasseAuTresor.getImageFileName()))
                        .into(imageViewElement);
            } else if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                Glide.with(MonumentTrackerApplication.context)
                        .load(ApiConfig.SERVEUR_PHOTOS_URL+chasseAuTresor.getImageFileName())
                        .into(imageViewElement);
            realm.close();
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
    }

    /**
     * Met manuellement l'image du ChasseAuTresor dans l'ImageViewElement.
     *
     * @param imageViewElement image view où sera ajoutée l'image du chasse au trésor
     * @param chasseAuTresorImage nom du fichier de l'image du chasse au trésor
     * @param activiteElement activité elle-même (utiliser "this" dans l'activité appelant la fonction)
     */
    public static void putChasseAuTresorImageIn(ImageView imageViewElement, String chasseAuTresorImage, Activity activiteElement){
        try{
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());
            // Same loading rule as above, but for a file name given directly instead of one read
            // from the hunt.
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + chasseAuTresorImage).exists()) {
                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName()+"/"+chasseAuTresorImage))
                        .into(imageViewElement);
            } else if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                Glide.with(MonumentTrackerApplication.context)
                    .load(ApiConfig.SERVEUR_PHOTOS_URL+chasseAuTresorImage)
                    .into(imageViewElement);
        }catch (Exception e) {new ExceptionManager(e, MonumentTrackerApplication.context);}
    }

    /**
     * Marque la chasse au tresor comme ayant été complété (concerne le champ hasBeenDone de chasseAuTresor)
     *
     * @param idChasseAuTresor id (primary key) de la chasse au tresor
     */
    public static void updateChasseAuTresorHasBeenDone(Integer idChasseAuTresor){
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            // An unknown id makes chasseAuTresor null. The exception cancels the transaction and
            // nothing changes.
            chasseAuTresor.setHasBeenDone(true);
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

    /**
     * Ajoute les ChasseAuTresorQuestion du ChasseAuTresor en paramètre
     * au tableau de résultats (ChasseAuTresorActivityQuestion).
     *
     * @param idChasseAuTresor id du chasseAuTresor en question
     * @return les questions
     */
    public static ArrayList<FaireChasseAuTresorActivity.ChasseAuTresorActivityQuestion> getChasseAuxTresorQuestionsFor(Integer idChasseAuTresor){
        ArrayList<FaireChasseAuTresorActivity.ChasseAuTresorActivityQuestion> chasseAuTresorActivityQuestionArrayList = new ArrayList<>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            for(ChasseAuTresorQuestion question : chasseAuTresor.getChasseAuTresorQuestionList()){
                Monument monument = realm.where(Monument.class).equalTo("idMonument", question.getIdMonument()).findFirst();
                // Questions whose monument is missing are skipped, so the result can be shorter
                // than the hunt's question list.
                if(monument != null)
                    chasseAuTresorActivityQuestionArrayList.add(new FaireChasseAuTresorActivity.ChasseAuTresorActivityQuestion(question.getId(), monument.getLatitude(), monument.getLongitude(), question.getHasBeenAnswered(), question.getIdMonument(), question.getDistance()));
            }
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
        return chasseAuTresorActivityQuestionArrayList;
    }

    /**
     * Remet toutes les questions du chasseAuTresor en paramètre à l'état
     * "pas répondu" (hasBeenAnswered = false).
     *
     * @param idChasseAuTresor id du chasse au trésor désiré
     */
    public static void resetChasseAuxTresorQuestionsFor(Integer idChasseAuTresor){
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            // Clears only the per-question answers. The hunt's own hasBeenDone flag is left as it
            // was.
            for(ChasseAuTresorQuestion question : chasseAuTresor.getChasseAuTresorQuestionList())
                question.setHasBeenAnswered(false);
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

    /**
     * Indique si la chasse au tresor a été commencée (au moins une question répondue)
     *
     * @param idChasseAuTresor id (primary key) de la chasse au tresor
     * @return true si la chasse avait été commencé auparavent, false sinon
     */
    public static Boolean hasBeenBeginning(Integer idChasseAuTresor){
        Boolean isBeginning = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            // Stops at the first answered question. A hunt without questions is reported as not
            // begun.
            for(ChasseAuTresorQuestion question : chasseAuTresor.getChasseAuTresorQuestionList())
                if(question.getHasBeenAnswered()){
                    isBeginning = true;
                    break;
                }
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
        return isBeginning;
    }

    /**
     * Vérifie si toutes les questions du chasseAuTresor correspondant à l'id
     * en paramètre ont été répondues, et le marque alors comme terminé.
     *
     * @param idChasseAuTresor id du chasse au trésor désiré
     * @return true si la chasse au tresor est terminé, false sinon
     */
    public static Boolean isCurrentChasseAuTresorTermine(Integer idChasseAuTresor){
        // Starts at true, so a hunt with no questions counts as finished and is marked done.
        Boolean isTermine = true;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            for(ChasseAuTresorQuestion question : chasseAuTresor.getChasseAuTresorQuestionList())
                if(!question.getHasBeenAnswered()){
                    isTermine = false;
                    break;
                }
            // The finished state is written in the same transaction as the check, so the stored
            // hasBeenDone matches the returned value.
            if(isTermine)
                chasseAuTresor.setHasBeenDone(true);
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
        return isTermine;
    }

    /**
     * Retourne si la chasse au trésor a déjà été terminé ou non via l'attribut hasBeenDone
     *
     * @param idChasseAuTresor id du chasse au trésor désiré
     * @return true si la chasse au tresor est terminé, false sinon
     */
    public static Boolean isChasseAuTresorTermine(Integer idChasseAuTresor){
        Boolean isTermine = true;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            ChasseAuTresor chasseAuTresor = realm.where(ChasseAuTresor.class).equalTo("chasseAuTresorId", idChasseAuTresor).findFirst();
            isTermine = chasseAuTresor.getHasBeenDone();
            realm.commitTransaction();
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
        return isTermine;
    }

    /**
     * Enlève les questions de chasses au trésors qui réferences un monument
     * inexistant.
     */
    public static void checkForNonExistingMonument(){
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            realm.beginTransaction();
            RealmResults<ChasseAuTresor> chasseAuTresors = realm.where(ChasseAuTresor.class).findAll();
            for(ChasseAuTresor chasseAuTresor:chasseAuTresors){
                RealmList<ChasseAuTresorQuestion> questions = chasseAuTresor.getChasseAuTresorQuestionList();
                // parcours à rebours pour pouvoir retirer des éléments pendant la boucle
                for(int i = questions.size() - 1; i >= 0; i--) {
                    ChasseAuTresorQuestion chasseAuTresorQuestion = questions.get(i);
                    // A count of 0 means no monument with that id exists. The question is taken
                    // out of the list before deleteFromRealm, because the object is no longer
                    // valid once deleted.
                    if(realm.where(Monument.class).equalTo("idMonument", chasseAuTresorQuestion.getIdMonument()).count() == 0l){
                        questions.remove(chasseAuTresorQuestion);
                        chasseAuTresorQuestion.deleteFromRealm();
                    }
                }
            }
            realm.commitTransaction();
        }catch (Exception e) {
            // The transaction is cancelled first so that no partial removal stays open while the
            // exception is reported.
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }
}
