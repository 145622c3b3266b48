/*
 * Describes one demo timeline card: its id, title, click action, icon and background image.
 * getDemoTimelineElementFor looks an id up in GlobalConfig.demosTimelineElements.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.view.View;

import com.brameLia.Coeur.Config.GlobalConfig;

/**
 * Demo entry of the profile timeline (GlobalConfig.demosTimelineElements), shown until the user
 * has events of his own. Its id is the idElementLie of the demo Events.
 */
public class DemoTimelineElement {

    public static Integer ID_ELEMENT_INSTALLATION_APP = 0;
    public static Integer ID_ELEMENT_CREATION_COMPTE_APP = 1;

    public Integer id;

    public String titre;

    public View.OnClickListener onClickListener;

    public Integer icon;

    public Integer image;

    /**
     * @param icon  drawable resource of the type icon
     * @param image drawable resource of the background image
     */
    public DemoTimelineElement(Integer id, String titre, View.OnClickListener onClickListener, int icon, int image) {
        this.id = id;
        this.titre = titre;
        this.onClickListener = onClickListener;
        // The int resource ids are boxed into the Integer fields, so icon and image are never null
        // after construction.
        this.icon = icon;
        this.image = image;
    }

    /**
     * Null when the id is not a demo element.
     */
    public static DemoTimelineElement getDemoTimelineElementFor(Integer id) {
        return GlobalConfig.demosTimelineElements.get(id);
    }
}
