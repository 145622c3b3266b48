/*
 * Adds a shared action bar to a plain activity. The constructor stores the activity and its
 * ActionBar, then calls init. init builds a GlobalActivityActionBar over the activity's content
 * view and refreshes it: the left element is a previous-item icon that finishes the activity, and
 * the right element does nothing. onDestroy drops both references and passes destruction on to the
 * GlobalActivityActionBar that init created. Exceptions go to ExceptionManager and are not
 * rethrown.
 */
package com.brameLia.Coeur.actionbars;

import android.app.Activity;
import android.support.v7.app.ActionBar;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

public class OtherCommonActionBarActivity {

    public GlobalActivityActionBar globalActivityActionBar;
    private Activity activity;

    private ActionBar actionBar;

    public OtherCommonActionBarActivity(Activity activityToAnimate,ActionBar actionBarOfActivity){
        // Delegates with asToShowBackButton set to true, so callers of this form always get the
        // back button.
        this(activityToAnimate,actionBarOfActivity,true);
    }

    public OtherCommonActionBarActivity(Activity activityToAnimate, ActionBar actionBarOfActivity, Boolean asToShowBackButton){
        super();
        this.actionBar = actionBarOfActivity;
        this.activity = activityToAnimate;
        // init runs inside the constructor, so the bar is already configured once the object
        // exists.
        init(asToShowBackButton);
    }

    public void init(Boolean asToShowBackButton){
        try{

            globalActivityActionBar = new GlobalActivityActionBar(actionBar,activity.findViewById(android.R.id.content),true);
            globalActivityActionBar.init();

            globalActivityActionBar.refresh(activity,R.drawable.ic_action_previous_item,0,null,false,asToShowBackButton,false,false,new OnActionBarElementClicked() {

                @Override
                public void onLeftElementOnActionBarClicked() {
                    try{
                        // Finishing the activity makes the left icon act as a back action.
                        activity.finish();
                    }catch(Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onRightElementOnActionBarClicked() {

                }
            });

        }catch (Exception e){

            new ExceptionManager(e,MonumentTrackerApplication.context);

        }
    }

    public void onDestroy(){
        try{
            actionBar = null;
            // Relies on the instance that init assigned.
            globalActivityActionBar.onDestroy();
            activity = null;

        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
