/*
 * Shows the quiz screen inside a tabbed host and points the shared action bar at this screen
 * whenever it becomes the visible tab. The bar is set from two places: onStart, when the fragment
 * is already shown and its user-visible hint is true, and setUserVisibleHint, when the hint turns
 * true. Pressing the bar's left element detaches this fragment in a back-stacked transaction and
 * then posts onHighLevelFragmentEnded on the application event bus.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onHighLevelFragmentEnded;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;

public class QuizFragment extends Fragment
{
    /**
     * Holds the inflated layout from onCreateView and is set back to null in onDestroyView.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.quizz_activity, container, false);

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        try
        {
            // The action bar is set here only when both checks pass. isVisible needs the fragment
            // to be added and shown. getUserVisibleHint reflects the tab host's hint.
            if (isVisible() && getUserVisibleHint())
            {
                DebugUtilities.displayInConsole("VISIBLE TO USER QUIZ");

                setActionBar();
            }


            // This check runs on every start, whether or not the fragment is visible.
            NotifOffline.getInstance().checkNotifOffline(getContext());
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        rootView = null;
    }

    public void setActionBar()
    {
        DebugUtilities.displayInConsole("SET ACTION BAR");

        // globalActionBar is a static field of TabActivityWrapper. This call gives it the
        // back-arrow drawable and the listener below for this screen.
        TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.ic_action_previous_item, 0, "", false, true, false, false, new OnActionBarElementClicked()
        {
            @Override
            public void onLeftElementOnActionBarClicked()
            {
                try
                {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();

                    // Detaching keeps the fragment in the manager but destroys its view, so
                    // onDestroyView clears rootView. With addToBackStack, a back press can
                    // reattach it.
                    transaction.detach(QuizFragment.this);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    // This is posted right after commit(). commit() is asynchronous, so
                    // subscribers may receive the event before the detach has executed.
                    MonumentTrackerApplication.eventBus.post(new onHighLevelFragmentEnded());
                }
                catch (Exception e)
                {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }

            @Override
            public void onRightElementOnActionBarClicked()
            {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to visible touches the action bar. Becoming hidden leaves it as it is.
        if (isVisibleToUser)
        {
            try
            {
                DebugUtilities.displayInConsole("VISIBLE TO USER QUIZ");

                setActionBar();
            }
            catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }
}
