/*
 * Hosts a pager holding a single circuit-list fragment and refreshes the shared action bar when
 * this tab becomes visible. onCreateView inflates the layout, onStart builds the pager and its
 * adapter, and onDestroyView drops both the pager and the root view, so the pager exists only
 * between onStart and onDestroyView. setUserVisibleHint relies on that window, because it reaches
 * page 0 through the pager's adapter to show that page's menu. A static helper also resolves a
 * drawable id from its resource name.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.tabFragmentsComponents.ViewPagerAdapter;

import java.util.List;
import java.util.Vector;

import junit.framework.Assert;

public class CircuitsFragment extends Fragment {

    private View rootView;
    private View containerMeteo;
    private NonScrollingViewPager mViewPager ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.activity_circuit, container, false);
        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        //Utilisé pour gerer les Tabs (architecture dynamique)
        try{
            // This runs on every start, so each restart replaces the pager's adapter with a fresh
            // one built by setViewPager.
            setViewPager();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView(){
        try {
            destroyViewPager();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        rootView = null;

        super.onDestroyView();
    }

    public void setActionBar(){
        // Resets the shared action bar with zeros, an empty title, false for every flag and a
        // listener whose two callbacks do nothing.
        TabActivityWrapper.globalActionBar.refresh(getActivity(), 0, 0, "", false, false, false, false, new OnActionBarElementClicked() {
            @Override
            public void onLeftElementOnActionBarClicked() {}

            @Override
            public void onRightElementOnActionBarClicked() {}
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            try{
                // If the hint arrives before onStart has built mViewPager, these calls throw, and
                // the catch only writes a console message, leaving the page menu hidden; otherwise
                // page 0's fragment is fetched or created through the adapter and its menu made
                // visible.
                setActionBar();
                ((Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0)).setMenuVisibility(true);
            }catch(Exception e){
                DebugUtilities.displayInConsole("CAPTEUR NON DISPONIBLE");
            }

        }
    }



    //Define les options des Tabs (architecture dynamique)
    public void setViewPager(){

        // The pager in the layout is cast to NonScrollingViewPager, and it holds only one page.
        mViewPager = (NonScrollingViewPager) rootView.findViewById(R.id.conteneurCarteEtListe);

        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(getActivity(),CircuitListeFragment.class.getName()));

        // getChildFragmentManager ties the page fragment to this fragment's lifecycle rather than
        // to the activity's.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));

    }

    //Destruction du ViewPager
    public void destroyViewPager(){
        mViewPager.destroyDrawingCache();
        mViewPager = null;
    }


    public static int getDrawable (Context context, String name) {
        // Both arguments must be non-null; junit's Assert throws AssertionFailedError otherwise,
        // before any resource lookup.
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);

        // getIdentifier returns 0 when no drawable of that name exists in this package, so callers
        // must treat 0 as not found; for example "marker_checkin" resolves to the same id as
        // R.drawable.marker_checkin.
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }

}
