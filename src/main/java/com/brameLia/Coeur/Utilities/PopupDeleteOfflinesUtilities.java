/*
 * Handles a lack of storage for one city's offline download by letting the user delete another
 * city's offline content. start moves to the UI thread, and afficherDialogue lists every other
 * city folder with its size. effacerHorsLigne deletes the chosen folder in the background, then
 * compares free space with memoireRequise and either confirms with a toast or shows the list
 * again. The three fields are set once and shared by every round, so the activity is used across
 * all of them.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ville;

import java.io.File;
import java.util.ArrayList;

/**
 * Quand la place manque pour le hors ligne d'une ville, propose d'effacer le hors ligne déjà
 * téléchargé d'une autre ville. Après un effacement, la liste est reproposée tant que la place
 * manque encore.
 */
public class PopupDeleteOfflinesUtilities {

    private Activity activity;
    private Integer idVille;
    /**
     * Bytes the pending download needs. Free internal memory is compared with it after each
     * deletion.
     */
    private long memoireRequise;

    public PopupDeleteOfflinesUtilities(Activity activity, Integer idVille, long memoireRequise) {
        this.activity = activity;
        this.idVille = idVille;
        this.memoireRequise = memoireRequise;
    }

    /**
     * Affiche le dialogue sur le thread principal (la demande arrive du service de
     * téléchargement, hors du thread principal).
     */
    public void start() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    afficherDialogue();
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void afficherDialogue() {
        try {
            final ArrayList<Integer> villesHorsLigne = new ArrayList<>();
            ArrayList<String> nomsVilles = new ArrayList<>();

            // The parent of city 0's offline folder is taken as the root that holds one folder per
            // city id, and only its entries are examined.
            File racine = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(0)).getParentFile();
            File[] dossiers = racine.listFiles();
            if (dossiers != null) {
                for (File dossier : dossiers) {
                    try {
                        // Entries whose name is not an integer throw here and are skipped, so only
                        // numeric folders are offered.
                        Integer idVilleHorsLigne = Integer.valueOf(dossier.getName());
                        // The city being downloaded is left out, so its own partial content is
                        // never offered for deletion.
                        if (dossier.isDirectory() && !idVilleHorsLigne.equals(idVille)) {
                            villesHorsLigne.add(idVilleHorsLigne);
                            // Sizes are shown in whole megabytes by integer division, so a 1.9 MB
                            // folder reads as 1 Mo.
                            nomsVilles.add(Ville.getNomForIdVille(idVilleHorsLigne) + " (" + (getTailleDossier(dossier) / (1024 * 1024)) + " Mo)");
                        }
                    } catch (NumberFormatException e) {
                        // Dossier qui n'est pas celui d'une ville (avatar, ...).
                    }
                }
            }

            // Integer division truncates these figures too: a requirement of 52428800 bytes reads
            // as 50 Mo.
            String manque = String.format("%s : %d Mo nécessaires, %d Mo disponibles.",
                    Ville.getNomForIdVille(idVille),
                    memoireRequise / (1024 * 1024),
                    StorageUtilities.getAvailableInternalMemorySize() / (1024 * 1024));

            // With nothing else to delete, only an information dialog is shown, and the loop ends.
            if (villesHorsLigne.isEmpty()) {
                new AlertDialog.Builder(activity)
                        .setTitle("Espace insuffisant")
                        .setMessage(manque + "\nLibérez de l'espace sur votre téléphone puis relancez le téléchargement.")
                        .setPositiveButton("OK", null)
                        .show();
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("Espace insuffisant - " + manque + " Effacer le hors ligne de :")
                        .setItems(nomsVilles.toArray(new String[nomsVilles.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // which is the tapped row. Names and ids were added in the same
                                // order, so it maps back to the city shown.
                                effacerHorsLigne(villesHorsLigne.get(which));
                            }
                        })
                        .setNegativeButton("Annuler", null)
                        .show();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void effacerHorsLigne(final Integer idVilleAEffacer) {
        // Deleting a whole city folder can take long, so it runs off the main thread.
        // executeOnExecutor uses the thread pool instead of queueing behind other AsyncTasks on
        // the default serial executor.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(idVilleAEffacer)));
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                try {
                    // Strictly greater, so free space exactly equal to memoireRequise still
                    // reopens the list. The list is rebuilt from disk, so the deleted city no
                    // longer appears in it.
                    if (StorageUtilities.getAvailableInternalMemorySize() > memoireRequise) {
                        Toast.makeText(activity, "Hors ligne de " + Ville.getNomForIdVille(idVilleAEffacer) + " effacé. Vous pouvez relancer le téléchargement.", Toast.LENGTH_LONG).show();
                    } else {
                        afficherDialogue();
                    }
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
    }

    /**
     * Sums file lengths recursively. A folder that cannot be listed counts as 0 bytes.
     */
    private static long getTailleDossier(File dossier) {
        long taille = 0;
        File[] fichiers = dossier.listFiles();
        if (fichiers != null) {
            for (File fichier : fichiers) {
                taille += fichier.isDirectory() ? getTailleDossier(fichier) : fichier.length();
            }
        }
        return taille;
    }
}
