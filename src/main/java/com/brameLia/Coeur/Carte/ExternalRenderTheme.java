/*
 * Points the mapsforge renderer at a theme XML file kept in the app's files directory under the
 * current city's maps folder, and opens that file as a stream on request.
 */
package com.brameLia.Coeur.Carte;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.mapsforge.map.rendertheme.XmlRenderTheme;

////////////
// ENUMS //
//////////

public enum ExternalRenderTheme implements XmlRenderTheme {
    OSMARENDER("Prout","osmarender.xml");

    /**
     * Evaluated once per constant when the enum is first loaded, so it fixes the city current at
     * that moment and needs MonumentTrackerApplication.context to be set already.
     */
    private final String absolutePath = (MonumentTrackerApplication.context.getFilesDir()+"/Gravignon/"+ LocalConfig.getCurrentCity()+"/maps/");
    private final String file;

    ExternalRenderTheme(String absolutePath, String file) {
        this.file = file;
    }

    @Override
    public String getRelativePathPrefix() {
        // Mapsforge resolves paths referenced inside the theme relative to this folder.
        return (absolutePath);
    }

    @Override
    public InputStream getRenderThemeAsStream() {
        // If the file can't be opened for any reason, the exception is dropped and null is
        // returned.
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(new File(absolutePath + this.file));
        } catch (Exception e) {}

        return stream;
    }
}
