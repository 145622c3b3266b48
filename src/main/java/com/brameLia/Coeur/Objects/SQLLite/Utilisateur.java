/*
 * Holds the local account: credentials, avatar file names, social login data, points, distance and
 * profile text. Every static helper works on the first row of the user account Realm. Readers go
 * through lireUtilisateur, which copies one value out under a default, and writers go through
 * modifierUtilisateur, which applies one change inside a transaction. Each call opens and closes
 * its own Realm instance, so one value costs one open. createUserIfNeeded must have run before the
 * readers can return stored values instead of their defaults.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;

/**
 * The local user, kept as the single row of the user account Realm. createUserIfNeeded makes the
 * row at startup; the account flag aCreeSonCompte turns true only once the server has accepted a
 * log-in or a registration (UtilisateurApi, LoginApiManager).
 */
public class Utilisateur extends RealmObject {

    /**
     * USER_ID is the key the server uses for the account id.
     */
    @PrimaryKey
    @Required
    @Expose
    @SerializedName("USER_ID")
    private Integer idUser;

    /**
     * Holds "" until a log-in or registration helper stores one.
     */
    @Required
    private String email;

    /**
     * updateUtilisateurWithNormalRegister stores it as passed, and getUserPassword returns it
     * unchanged.
     */
    @Required
    private String motDePasse;

    /**
     * setUserAvatar treats it as a file path and checks that the file exists before using it.
     */
    @Required
    private String logoNomFichierLocal;

    private String logoNomFichierServeur;

    /**
     * Changed only through setaCreeSonCompte; none of the static helpers below touch it.
     */
    @Required
    private Boolean aCreeSonCompte;

    private String facebook_access_token;

    private Long facebook_access_expires;

    @Required
    private Integer points;

    @Required
    private Double nombreKilometresParcourus;

    /**
     * Starts false, so hasUserSendApiKey is false for a new user row until userHasSendApiKey runs.
     */
    @Required
    private Boolean hasSendApiKey;

    @Required
    private String nom;

    @Required
    private String prenom;

    @Required
    private String dateDeNaissance;

    @Required
    private String pseudo;

    /**
     * Every field starts empty or at zero. The strings are "" because they are sent to the server
     * as form fields, which refuse null.
     */
    public Utilisateur() {
        this.idUser = 0;
        this.email = "";
        this.motDePasse = "";
        this.logoNomFichierLocal = "";
        this.logoNomFichierServeur = "";
        this.aCreeSonCompte = false;
        this.facebook_access_token = "";
        this.facebook_access_expires = 0L;
        this.points = 0;
        this.nombreKilometresParcourus = 0.0;
        this.hasSendApiKey = false;
        this.nom = "";
        this.prenom = "";
        this.dateDeNaissance = "";
        this.pseudo = "";
    }

    /* ################################################################
    GETTER/SETTER
     */

    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMotDePasse() {
        return motDePasse;
    }

    public void setMotDePasse(String motDePasse) {
        this.motDePasse = motDePasse;
    }

    public String getLogoNomFichierLocal() {
        return logoNomFichierLocal;
    }

    public void setLogoNomFichierLocal(String logoNomFichierLocal) {
        this.logoNomFichierLocal = logoNomFichierLocal;
    }

    public String getLogoNomFichierServeur() {
        return logoNomFichierServeur;
    }

    public void setLogoNomFichierServeur(String logoNomFichierServeur) {
        this.logoNomFichierServeur = logoNomFichierServeur;
    }

    public Boolean getaCreeSonCompte() {
        return aCreeSonCompte;
    }

    public void setaCreeSonCompte(Boolean aCreeSonCompte) {
        this.aCreeSonCompte = aCreeSonCompte;
    }

    public String getFacebook_access_token() {
        return facebook_access_token;
    }

    public void setFacebook_access_token(String facebook_access_token) {
        this.facebook_access_token = facebook_access_token;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Double getNombreKilometresParcourus() {
        return nombreKilometresParcourus;
    }

    /**
     * The parameter is a primitive double because callers pass the int literal 0.
     */
    public void setNombreKilometresParcourus(double nombreKilometresParcourus) {
        this.nombreKilometresParcourus = nombreKilometresParcourus;
    }

    public Boolean getHasSendApiKey() {
        return hasSendApiKey;
    }

    public void setHasSendApiKey(Boolean hasSendApiKey) {
        this.hasSendApiKey = hasSendApiKey;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getDateDeNaissance() {
        return dateDeNaissance;
    }

    public void setDateDeNaissance(String dateDeNaissance) {
        this.dateDeNaissance = dateDeNaissance;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    /* ################################################################
    METHODE STATIQUES
     */

    /**
     * Creates the single user row when the user account Realm has none. An existing row is left
     * as it is.
     */
    public static void createUserIfNeeded() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            // Counting before opening the transaction means the common case, a row already there,
            // makes no write.
            if (realm.where(Utilisateur.class).count() == 0) {
                realm.beginTransaction();
                // The new row holds the constructor's defaults, including idUser 0, so
                // getCurrentUserId returns 0 until a server id is stored.
                realm.copyToRealm(new Utilisateur());
                realm.commitTransaction();
            }
        } catch (Exception e) {
            // Cancel only when the failure came after beginTransaction; a failed count leaves no
            // transaction open.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * False when there is no user row, so the key is sent again on the next start.
     */
    public static Boolean hasUserSendApiKey() {
        // The stored Boolean is returned as is, and @Required keeps it non-null in the store.
        return lireUtilisateur(false, new Lecture<Boolean>() {
            @Override
            public Boolean de(Utilisateur utilisateur) {
                return utilisateur.getHasSendApiKey();
            }
        });
    }

    /**
     * Records that the device key has been sent.
     */
    public static void userHasSendApiKey() {
        modifierUtilisateur(new Modification() {
            @Override
            public void sur(Utilisateur utilisateur) {
                // Once true it stays true, since no helper here sets it back to false.
                utilisateur.setHasSendApiKey(true);
            }
        });
    }

    /**
     * True once the server has accepted a log-in or a registration for this user.
     */
    public static Boolean hasUserCreateHisAccount() {
        return lireUtilisateur(false, new Lecture<Boolean>() {
            @Override
            public Boolean de(Utilisateur utilisateur) {
                return utilisateur.getaCreeSonCompte();
            }
        });
    }

    /**
     * 0 when there is no user row.
     */
    public static Integer getUserPoints() {
        return lireUtilisateur(0, new Lecture<Integer>() {
            @Override
            public Integer de(Utilisateur utilisateur) {
                return utilisateur.getPoints();
            }
        });
    }

    public static String getUserPseudo() {
        return lireUtilisateur("", new Lecture<String>() {
            @Override
            public String de(Utilisateur utilisateur) {
                return utilisateur.getPseudo();
            }
        });
    }

    public static Double getNombreDeKilometresParcourusForCurrentUser() {
        // The 0.0 default matches the constructor's starting distance, so a missing row and a new
        // user read the same.
        return lireUtilisateur(0.0, new Lecture<Double>() {
            @Override
            public Double de(Utilisateur utilisateur) {
                return utilisateur.getNombreKilometresParcourus();
            }
        });
    }

    /**
     * Shows the local avatar file when it exists, otherwise the server picture when one is known.
     * With neither, the view keeps the image its layout gives it.
     */
    public static void setUserAvatar(ImageView imageView) {
        // Both names start as "", so a failed read falls through to leaving the view untouched.
        String avatarLocal = "";
        String avatarServeur = "";
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();
            // Copied out before close, since the managed row cannot be read afterwards; with no
            // row, findFirst gives null and the catch keeps "".
            avatarLocal = utilisateur.getLogoNomFichierLocal();
            avatarServeur = utilisateur.getLogoNomFichierServeur();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // The Realm is closed before Glide starts, so image loading does not hold the database
        // open.
        realm.close();

        try {
            // The path must be non-empty and the file present; a stored name whose file is gone
            // falls back to the server picture.
            if (avatarLocal != null && !avatarLocal.equals("") && new File(avatarLocal).exists()) {
                Glide.with(MonumentTrackerApplication.context).load(new File(avatarLocal)).into(imageView);
            } else if (avatarServeur != null && !avatarServeur.equals("")) {
                // The server name is passed to Glide as a string, which Glide resolves as a URL,
                // URI or path.
                Glide.with(MonumentTrackerApplication.context).load(avatarServeur).into(imageView);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * 0 when there is no user row.
     */
    public static Integer getCurrentUserId() {
        // idUser is 0 both for a missing row and for a row with no server id stored, so 0 cannot
        // tell the two apart.
        return lireUtilisateur(0, new Lecture<Integer>() {
            @Override
            public Integer de(Utilisateur utilisateur) {
                return utilisateur.getIdUser();
            }
        });
    }

    /**
     * "" when there is no user row, since the value goes into a form field.
     */
    public static String getUserEmail() {
        return lireUtilisateur("", new Lecture<String>() {
            @Override
            public String de(Utilisateur utilisateur) {
                return utilisateur.getEmail();
            }
        });
    }

    public static String getUserPassword() {
        return lireUtilisateur("", new Lecture<String>() {
            @Override
            public String de(Utilisateur utilisateur) {
                return utilisateur.getMotDePasse();
            }
        });
    }

    /**
     * The field is nullable in the store; null comes back as "".
     */
    public static String getUserFacebookAccessToken() {
        return lireUtilisateur("", new Lecture<String>() {
            @Override
            public String de(Utilisateur utilisateur) {
                return utilisateur.getFacebook_access_token() != null ? utilisateur.getFacebook_access_token() : "";
            }
        });
    }

    /**
     * Stores the credentials typed in the form. The password comes first. The account flag is
     * left alone: it is set when the server accepts the log-in.
     */
    public static void updateUtilisateurWithNormalRegister(final String motDePasse, final String email) {
        modifierUtilisateur(new Modification() {
            @Override
            public void sur(Utilisateur utilisateur) {
                // Both values are written in one transaction, so either both are stored or neither
                // is.
                utilisateur.setMotDePasse(motDePasse);
                utilisateur.setEmail(email);
            }
        });
    }

    /**
     * Stores the Facebook user id (the callers pass the Graph "id").
     */
    public static void updateUtilisateurFacebookToken(final String facebookToken) {
        modifierUtilisateur(new Modification() {
            @Override
            public void sur(Utilisateur utilisateur) {
                // Replaces any value stored before, and null is accepted because the field is
                // optional.
                utilisateur.setFacebook_access_token(facebookToken);
            }
        });
    }

    /**
     * The Facebook "name" becomes the pseudo, as in the Facebook path of LoginFragment.
     */
    public static void updateUtilisateurWithFacebookRegister(final String nom, final String email) {
        modifierUtilisateur(new Modification() {
            @Override
            public void sur(Utilisateur utilisateur) {
                utilisateur.setPseudo(nom);
                utilisateur.setEmail(email);
            }
        });
    }

    /**
     * One value read from the user row.
     */
    private interface Lecture<T> {
        T de(Utilisateur utilisateur);
    }

    /**
     * A change made to the user row.
     */
    private interface Modification {
        void sur(Utilisateur utilisateur);
    }

    /**
     * Reads lecture from the user row; defaut when there is no user row.
     */
    private static <T> T lireUtilisateur(T defaut, Lecture<T> lecture) {
        T valeur = defaut;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            // With no row, findFirst returns null, lecture throws on it and the catch keeps
            // defaut: getUserPoints then returns 0.
            valeur = lecture.de(realm.where(Utilisateur.class).findFirst());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Closed after the catch, once lecture has copied the value out of the managed row.
        realm.close();
        return valeur;
    }

    /**
     * Makes the change on the user row in a transaction; nothing changes when it fails.
     */
    private static void modifierUtilisateur(Modification modification) {
        // Each change opens its own instance and transaction, so two helpers called one after
        // another commit separately.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            realm.beginTransaction();
            // The change runs on the managed row inside the open transaction, which is what lets
            // the setters write to the store.
            modification.sur(realm.where(Utilisateur.class).findFirst());
            // The commit makes all setters of one Modification visible together.
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                // Cancelling rolls back the setters already applied, so a Modification that throws
                // halfway leaves the row as it was.
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }
}
