/*
 * Holds the description resource, the points and the launch target of one objective. The two
 * constructors differ only in what they store as the target. getDescription resolves the text
 * through the application context on each call.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;

/**
 * An objective of the gamification (GlobalConfig.objectifs): its description, the points it
 * gives and what its "go" button opens. activityToLaunch is either an Activity class or an
 * Integer, which means there is no screen to open.
 */
public class Objectif {

    private int description;

    private Integer nbPoints;

    /**
     * Callers must test its type, for example with instanceof Class, before starting a screen from
     * it.
     */
    private Object activityToLaunch;

    public Objectif(int description, int nbPoints, int activityToLaunch) {
        this.description = description;
        this.nbPoints = nbPoints;
        this.activityToLaunch = activityToLaunch;
    }

    public Objectif(int description, int nbPoints, Class<?> activityToLaunch) {
        this.description = description;
        this.nbPoints = nbPoints;
        this.activityToLaunch = activityToLaunch;
    }

    public Integer getNbPoints() {
        return nbPoints;
    }

    public String getDescription() {
        return MonumentTrackerApplication.context.getString(description);
    }

    public Object getActivityToLaunch() {
        return activityToLaunch;
    }
}
