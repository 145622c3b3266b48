/*
 * Bundles the resource ids of a mission's title and icon with its objective ids. The text and
 * image are looked up only when getNom or setIconOnImageView runs, through the application context
 * and the given view.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.widget.ImageView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;

import java.util.ArrayList;

/**
 * A mission of the Missions tab (GlobalConfig.missions): a title, an icon and the ids of its
 * objectives in GlobalConfig.objectifs.
 */
public class Mission {

    private int titre;

    private int icon;

    /**
     * Kept as the list passed in, not a copy, so later changes made by the caller show here.
     */
    private ArrayList<Integer> listIdObjectif;

    /**
     * @param titre          string resource of the title
     * @param icon           drawable resource of the icon
     * @param listIdObjectif ids of the objectives
     */
    public Mission(int titre, int icon, ArrayList<Integer> listIdObjectif) {
        this.titre = titre;
        this.icon = icon;
        this.listIdObjectif = listIdObjectif;
    }

    public String getNom() {
        return MonumentTrackerApplication.context.getString(titre);
    }

    public void setIconOnImageView(ImageView imageView) {
        imageView.setImageResource(icon);
    }

    public ArrayList<Integer> getListIdObjectif() {
        return listIdObjectif;
    }
}
