/*
 * Keeps a web view on the page it was given and opens any link followed from that page in an
 * outside app, usually the browser, through an ACTION_VIEW intent.
 */
package com.brameLia.Coeur.Services;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Client des petites vues web intégrées aux fiches (widget TripAdvisor) : la page du widget reste
 * dans la vue, les liens suivis depuis elle s'ouvrent dans le navigateur.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the view's context may not be an Activity. Starting an
            // activity from such a context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }
}
