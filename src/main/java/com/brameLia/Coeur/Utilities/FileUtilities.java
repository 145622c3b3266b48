/*
 * File helpers used around downloads and offline content: fetching a URL into the cache directory,
 * deleting recursively, recognising JPEG and zip files by their first bytes, and extracting a zip
 * into a directory. isJPEG and isZip share commencePar, which compares the start of a file with a
 * byte signature. Each method reports its failures to ExceptionManager and returns null, false or
 * a partial result instead of throwing, so callers must test what comes back.
 */
package com.brameLia.Coeur.Utilities;

import android.net.Uri;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Outils sur les fichiers.
 */
public class FileUtilities {

    /**
     * Télécharge l'URL donnée dans un fichier du cache de l'application (nommé comme le dernier
     * segment de l'URL) et le renvoie ; null si le téléchargement échoue. Le téléchargement se
     * fait sur un thread à part, l'appelant attend sa fin.
     */
    public static File String_to_File(final String url) {
        // A one-element array lets the anonymous Runnable hand the file back. It stays null unless
        // the response was successful and its body fully copied.
        final File[] fichier = new File[1];
        try {
            Thread telechargement = new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        // The cache file is named after the last URL segment, so two URLs that end
                        // with the same name write to the same file. A URL with no path gets a
                        // time-stamped name instead.
                        String nomFichier = Uri.parse(url).getLastPathSegment();
                        if (nomFichier == null || nomFichier.equals("")) {
                            nomFichier = "image_" + System.currentTimeMillis();
                        }
                        File destination = new File(MonumentTrackerApplication.context.getCacheDir(), nomFichier);

                        // A new client is built on each call with a 30 second read timeout.
                        // Connect and write timeouts keep OkHttp's defaults.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();
                        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
                        // An unsuccessful status writes nothing and leaves the result null, but
                        // the response is still closed below.
                        if (response.isSuccessful()) {
                            input = response.body().byteStream();
                            output = new FileOutputStream(destination);
                            byte[] buffer = new byte[4096];
                            int count;
                            while ((count = input.read(buffer)) != -1) {
                                output.write(buffer, 0, count);
                            }
                            // Assigned only after the whole body was copied, so an exception
                            // during the copy leaves the result null.
                            fichier[0] = destination;
                        }
                        response.close();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    } finally {
                        // Closing here, not in the try, releases both streams even when reading or
                        // writing throws.
                        try {
                            if (input != null) input.close();
                            if (output != null) output.close();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }
            });
            telechargement.start();
            // join blocks the caller until the worker ends. It also makes the worker's write to
            // fichier[0] visible to this thread before the value is returned.
            telechargement.join();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return fichier[0];
    }

    /**
     * Supprime le dossier et tout son contenu (ou le fichier). Vrai si plus rien n'existe.
     */
    public static boolean deleteDirectory(File dossier) {
        // A null or missing target already counts as deleted, which also covers entries that
        // vanish during the recursion.
        if (dossier == null || !dossier.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, so a file passed in skips the loop and is
        // deleted directly below.
        File[] fichiers = dossier.listFiles();
        if (fichiers != null) {
            for (File fichier : fichiers) {
                if (fichier.isDirectory()) {
                    // The nested result is ignored. If a nested deletion fails, the directory is
                    // not empty and the final delete returns false.
                    deleteDirectory(fichier);
                } else {
                    fichier.delete();
                }
            }
        }
        return dossier.delete();
    }

    /**
     * Vrai quand le fichier commence par la signature JPEG (FF D8 FF).
     */
    public static boolean isJPEG(File fichier) {
        // The signature values are unsigned 0..255, matching the masked bytes compared in
        // commencePar.
        return commencePar(fichier, 0xFF, 0xD8, 0xFF);
    }

    /**
     * Vrai quand le fichier est une archive zip (signature "PK\3\4").
     */
    public static boolean isZip(File fichier) {
        // 'P' and 'K' widen to their character codes, so all four ints compare directly with the
        // masked bytes.
        return commencePar(fichier, 'P', 'K', 3, 4);
    }

    /**
     * Vrai quand les premiers octets du fichier sont ceux de la signature.
     */
    private static boolean commencePar(File fichier, int... signature) {
        FileInputStream input = null;
        try {
            input = new FileInputStream(fichier);
            byte[] debut = new byte[signature.length];
            // A file shorter than the signature reads fewer bytes, so an empty or two-byte file
            // gives false without any comparison.
            boolean pareil = input.read(debut) == signature.length;
            for (int i = 0; pareil && i < signature.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 compares equal
                // to 0xFF. The loop stops at the first mismatch.
                pareil = (debut[i] & 0xFF) == signature[i];
            }
            return pareil;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        } finally {
            try {
                if (input != null) input.close();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

    /**
     * Extrait l'archive zip dans le dossier donné, en gardant les chemins des entrées. Vrai si
     * toute l'archive a été extraite.
     */
    public static boolean unzip(File archive, File dossier) {
        ZipInputStream zip = null;
        try {
            // The folder is created first so that getCanonicalPath resolves the real destination.
            // racine ends with a separator, so an entry resolving into a sibling folder "dest2"
            // fails the prefix test for "dest".
            dossier.mkdirs();
            String racine = dossier.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(new FileInputStream(archive));
            byte[] buffer = new byte[8192];
            ZipEntry entree;
            while ((entree = zip.getNextEntry()) != null) {
                File cible = new File(dossier, entree.getName());
                // Une entrée ne doit pas sortir du dossier de destination.
                if (!cible.getCanonicalPath().startsWith(racine)) {
                    // Returning here stops extraction. Entries already written stay on disk, and
                    // false tells the caller the archive was refused.
                    return false;
                }
                if (entree.isDirectory()) {
                    cible.mkdirs();
                } else {
                    // Parents are created for every file because an archive can list a file before
                    // its directory entry, or without one.
                    cible.getParentFile().mkdirs();
                    FileOutputStream output = new FileOutputStream(cible);
                    try {
                        int count;
                        // zip.read returns -1 at the end of the current entry, not of the archive,
                        // so each file receives only its own bytes.
                        while ((count = zip.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                    } finally {
                        output.close();
                    }
                }
                zip.closeEntry();
            }
            // Reached only when every entry was read and written without an exception.
            return true;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        } finally {
            try {
                if (zip != null) zip.close();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }
}
