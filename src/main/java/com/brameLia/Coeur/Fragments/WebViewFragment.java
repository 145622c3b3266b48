/*
 * Hosts a WebView that loads the "url" argument after swapping {userlat} and {userlong} for the
 * user's current coordinates. A spinner is shown until the first page has finished loading. A back
 * button, visible only when there is history to return to, steps back through the pages. Whenever
 * the fragment's menu becomes visible, it resets the shared action bar: on a Google Maps
 * directions page the left element toggles the soft keyboard, and on any other page it opens the
 * settings screen.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.github.johnpersano.supertoasts.library.SuperToast;
import com.brameLia.Coeur.Activites.ParametresActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;

/**
 * Affiche le WebView avec la possibilité de revenir dans la navigation de la page.
 */
public class WebViewFragment extends Fragment {
    private View rootView;

    private WebView webView;
    private Button btnBack;
    private Button keyboard;

    private ProgressBar loadingIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView stays hidden behind the progress bar until onPageFinished makes it visible.
        rootView = inflater.inflate(R.layout.webview_fragment, container, false);

        // Loading indicateur;
        loadingIndicator = (ProgressBar) rootView.findViewById(R.id.progressWebView);

        btnBack = (Button) rootView.findViewById(R.id.btnBackWebView);

        // Does nothing when there is no page history, so a tap on the first page is ignored.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called after every page load, so the back button's visibility follows the
                // history as the user navigates.
                loadingIndicator.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

                if (view.canGoBack()) {
                    btnBack.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // page does not shift when it appears.
                    btnBack.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a toast is shown, for 4500 ms; the loading indicator is left as it is.
                SuperToast.create(MonumentTrackerApplication.context, "Erreur lors du chargement des données, veuillez vérifier votre connexion internet et redémarrer l'application.", 4500).show();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        // If the fragment has no arguments, an empty string is loaded.
        String urlToReach = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            // url
            urlToReach = replaceParametersFromUrl(arguments.getString("url"));
        }

        webView.loadUrl(urlToReach);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsEvent.sendEventForScreenMeasurement("Webview");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Runs when the fragment's menu becomes visible. webView may still be null if the view has
        // not been created yet, and then the settings variant is used.
        if (menuVisible) {
            // Sur un itinéraire Google Maps, le bouton gauche de la barre affiche le clavier
            String currentUrl = webView != null ? webView.getUrl() : null;
            if (currentUrl != null && currentUrl.contains("https://www.google.com/maps/dir")) {
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard icon goes in the left element, and tapping it toggles the soft
                // keyboard through the InputMethodManager captured here.
                TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.keyboard_white, 0, "", false, true, false, false, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {
                        try {
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {
                    }
                });
            } else {
                // With no icon passed, the left element opens ParametresActivity and the right
                // element does nothing.
                TabActivityWrapper.globalActionBar.refresh(getActivity(), 0, 0, "", false, false, false, false, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {
                        try {
                            Intent parametreActivity = new Intent(getActivity(), ParametresActivity.class);
                            getActivity().startActivity(parametreActivity);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {
                    }
                });
            }

        }
    }

    /**
     * Remplace les paramètres présent dans l'url par les données actuelle de l'utilisateur.
     */
    private String replaceParametersFromUrl(String orginalUrl) {
        // Plain text replacement: for example "…&lat={userlat}&lng={userlong}" with a location of
        // 48.85, 2.35 becomes "…&lat=48.85&lng=2.35".
        String urlReplaced = orginalUrl;

        try {
            // If getting the location throws, the exception is swallowed and the URL keeps
            // whatever placeholders have not been replaced yet.
            urlReplaced = urlReplaced.replace("{userlat}", String.valueOf(GlobalDatas.getInstance().getUserLocation().getLatitude()));
            urlReplaced = urlReplaced.replace("{userlong}", String.valueOf(GlobalDatas.getInstance().getUserLocation().getLongitude()));
        } catch (Exception e) {
        }

        return urlReplaced;
    }
}
