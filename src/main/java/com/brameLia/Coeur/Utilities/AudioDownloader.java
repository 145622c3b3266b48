package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;

import java.io.File;

/**
 * Télécharge l'archive des fichiers audio d'une ville dans la langue du téléphone (l'URL urlAudios
 * de son Offline) dans files/<racine>/<idVille>/audio/. Une archive zip y est extraite ; un fichier
 * seul y garde son nom. L'avancement, la réussite et l'erreur sont rendus sur le thread principal ;
 * un échec efface le dossier hors ligne de la ville.
 */
public class AudioDownloader {

    public interface AudioDownloadEvent {
        public void onSuccess();
        public void onError();
        public void onProgress(long curentProgress, long finalProgress);
    }

    private Integer idCity;
    private Context context;
    private AudioDownloadEvent interfaceElement;
    private DownloadUtilities downloadUtilities;
    private boolean annule = false;

    public AudioDownloader(Integer idCity, Context context, AudioDownloadEvent interfaceElement) {
        this.idCity = idCity;
        this.context = context;
        this.interfaceElement = interfaceElement;
    }

    public void telechargerAudios() {
        try {
            final String urlAudios = Offline.getArchiveAudiosUrlForOffline(idCity);

            if (urlAudios == null || urlAudios.equals("")) {
                signalerFin(false);
                return;
            }

            final String nomDossier = LocalConfig.getOfflineAudioLocalDirectoryNameFor(idCity);
            final File dossier = new File(MonumentTrackerApplication.context.getFilesDir(), nomDossier);
            dossier.mkdirs();
            final String destination = nomDossier + "/telechargement_audios.tmp";

            downloadUtilities = new DownloadUtilities(urlAudios, destination, context, new DownloadUtilities.OnDownloadUpdate() {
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
                            if (FileUtilities.isZip(archive)) {
                                reussite = FileUtilities.unzip(archive, dossier);
                                archive.delete();
                            } else {
                                reussite = archive.renameTo(new File(dossier, Uri.parse(urlAudios).getLastPathSegment()));
                            }
                            if (!annule) {
                                signalerFin(reussite);
                            }
                        }
                    }).start();
                }

                @Override
                public void onProgress(long downloaded, long filesize) {
                    if (!annule) {
                        interfaceElement.onProgress(downloaded, filesize);
                    }
                }
            }, idCity).startDownload();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            signalerFin(false);
        }
    }

    /**
     * Arrête le téléchargement ; les dossiers hors ligne de la ville sont effacés.
     */
    public void onCancel() {
        try {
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!reussite) {
                    FileUtilities.deleteDirectory(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectoryFor(idCity)));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (reussite) {
                                interfaceElement.onSuccess();
                            } else {
                                interfaceElement.onError();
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
