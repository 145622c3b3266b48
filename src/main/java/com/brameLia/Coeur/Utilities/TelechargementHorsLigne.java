/*
 * Shared engine for the offline downloaders. A subclass calls telecharger, which starts a
 * DownloadUtilities transfer into a temporary file. On success, a worker thread extracts or
 * renames the file and ends through signalerFin. signalerFin cleans up off the main thread and
 * posts the outcome to the main looper, which calls rendreReussite or rendreErreur. Progress goes
 * to rendreProgression directly from the download callback. The annule and fini flags tie
 * cancellation to completion: once cancelled, later reports are muted, and once finished, onCancel
 * does nothing.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import java.io.File;

/**
 * Partie commune de CarteDownloader, AudioDownloader et PictureDownloader : télécharge une archive
 * dans un dossier hors ligne de la ville, l'y extrait si c'est un zip, sinon y range le fichier
 * seul. L'avancement, la réussite et l'erreur sont rendus sur le thread principal ; un échec
 * efface le dossier hors ligne de la ville.
 */
abstract class TelechargementHorsLigne {

    protected Integer idCity;
    protected Context context;
    /**
     * Kept so that onCancel can stop the transfer. It stays null until telecharger creates one.
     */
    private DownloadUtilities downloadUtilities;
    /**
     * Set by onCancel. From then on, every later progress, error and success report is muted.
     */
    private boolean annule = false;
    /**
     * Set at the very start of signalerFin, so once an outcome is under way, onCancel returns
     * without cancelling.
     */
    private boolean fini = false;

    TelechargementHorsLigne(Integer idCity, Context context) {
        this.idCity = idCity;
        this.context = context;
    }

    abstract void rendreReussite();

    abstract void rendreErreur();

    abstract void rendreProgression(long curentProgress, long finalProgress);

    /**
     * nomFichierSeul : nom donné au fichier s'il n'est pas un zip ; null garde le nom de l'URL.
     */
    void telecharger(final String url, String nomDossier, String nomTemporaire, final String nomFichierSeul) {
        try {
            // A missing URL means nothing to fetch: the city folder is wiped and rendreErreur is
            // called, with no download started.
            if (url == null || url.equals("")) {
                signalerFin(false);
                return;
            }

            // Created up front so that the temporary file's folder exists. destination is relative
            // to the files directory, which is why the archive is rebuilt from it below.
            final File dossier = new File(MonumentTrackerApplication.context.getFilesDir(), nomDossier);
            dossier.mkdirs();
            final String destination = nomDossier + "/" + nomTemporaire;

            downloadUtilities = new DownloadUtilities(url, destination, context, new DownloadUtilities.OnDownloadUpdate() {
                @Override
                public void onError() {
                    if (!annule) {
                        signalerFin(false);
                    }
                }

                @Override
                public void onSuccess() {
                    // L'extraction se fait hors du thread principal.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean reussite;
                            File archive = new File(MonumentTrackerApplication.context.getFilesDir(), destination);
                            // The type comes from the file's first bytes, not from the URL, so a
                            // zip served under any name is still extracted.
                            if (FileUtilities.isZip(archive)) {
                                reussite = FileUtilities.unzip(archive, dossier);
                                // The temporary archive is removed whether extraction succeeded or
                                // not.
                                archive.delete();
                            } else {
                                // renameTo moves the temporary file into the folder under its
                                // final name. A move that cannot be done returns false and counts
                                // as a failure.
                                reussite = archive.renameTo(new File(dossier, nomFichierSeul != null ? nomFichierSeul : Uri.parse(url).getLastPathSegment()));
                            }
                            // After a cancel, extraction still runs to the end, but nothing is
                            // reported and signalerFin is never called.
                            if (!annule) {
                                signalerFin(reussite);
                            }
                        }
                    }).start();
                }

                @Override
                public void onProgress(long downloaded, long filesize) {
                    if (!annule) {
                        rendreProgression(downloaded, filesize);
                    }
                }
            }, idCity).startDownload();
        } catch (Exception e) {
            // A setup failure, for example from DownloadUtilities or startDownload, ends like a
            // failed download, with cleanup and rendreErreur.
            new ExceptionManager(e, MonumentTrackerApplication.context);
            signalerFin(false);
        }
    }

    /**
     * Arrête le téléchargement ; les dossiers hors ligne de la ville sont effacés. Un téléchargement
     * déjà fini n'est plus arrêté : DownloadManager garde le dernier de chaque sorte, qui peut être
     * celui d'une autre ville dont le paquet est complet.
     */
    public void onCancel() {
        try {
            if (fini) {
                return;
            }
            annule = true;
            if (downloadUtilities != null) {
                downloadUtilities.cancel();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Rend le résultat sur le thread principal. Après un échec, le dossier hors ligne de la ville
     * est effacé, pour que la ville ne passe pas pour téléchargée avec des fichiers incomplets.
     */
    private void signalerFin(final boolean reussite) {
        // Marked first, on the calling thread, so a cancel that arrives during cleanup is already
        // ignored.
        fini = true;
        // Deleting a folder can take long, so it runs on a new thread. Only the callback moves to
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!reussite) {
                    // The folder removed comes from getCurrentOfflineLocalDirectoryFor for the
                    // city, not from nomDossier, so it covers the city's whole offline folder.
                    FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(idCity)));
                }
                // Posting to the main looper lets subclass hooks touch views. An exception thrown
                // by a hook is reported instead of propagating.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (reussite) {
                                rendreReussite();
                            } else {
                                rendreErreur();
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }
        }).start();
    }
}
