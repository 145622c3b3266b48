package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;

import io.realm.Realm;

import java.io.File;

/**
 * Télécharge l'archive des images d'une ville (l'URL archiveUrl de son Offline) dans
 * files/<racine>/<idVille>/images/. Une archive zip y est extraite ; un fichier seul y garde son
 * nom. L'avancement, la réussite et l'erreur sont rendus sur le thread principal ; un échec
 * efface le dossier hors ligne de la ville.
 */
public class PictureDownloader {

    public interface pictureDownloadEvent {
        public void onSuccess();
        public void onError();
        public void onProgress(long curentProgress, long finalProgress);
    }

    private Integer idCity;
    private Context context;
    private pictureDownloadEvent interfaceElement;
    private DownloadUtilities downloadUtilities;
    private boolean annule = false;

    public PictureDownloader(Integer idCity, pictureDownloadEvent interfaceElement, Context context) {
        this.idCity = idCity;
        this.context = context;
        this.interfaceElement = interfaceElement;
    }

    public void telechargerPictures() {
        try {
            String urlImages = "";
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            try {
                Offline offline = realm.where(Offline.class).equalTo("idCity", idCity).findFirst();
                if (offline != null) {
                    urlImages = offline.getArchiveUrl();
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();

            if (urlImages == null || urlImages.equals("")) {
                signalerFin(false);
                return;
            }

            final String urlImagesFinal = urlImages;
            final String nomDossier = LocalConfig.getOfflineImageLocalDirectoryNameFor(idCity);
            final File dossier = new File(MonumentTrackerApplication.context.getFilesDir(), nomDossier);
            dossier.mkdirs();
            final String destination = nomDossier + "/telechargement_images.tmp";

            downloadUtilities = new DownloadUtilities(urlImages, destination, context, new DownloadUtilities.OnDownloadUpdate() {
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
                                reussite = archive.renameTo(new File(dossier, Uri.parse(urlImagesFinal).getLastPathSegment()));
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
