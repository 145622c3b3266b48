package com.brameLia.Coeur.Fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreJ12 {
    @Test
    public void run() throws Exception {
        Activity a = Hote.jusquAuxOnglets();
        System.out.println("XX activity " + a);
        for (int i = 0; i < 5; i++) {
            RecyclerView rv = trouver(a.getWindow().getDecorView());
            System.out.println("XX rv " + rv + " adapter " + (rv == null ? null : rv.getAdapter()) + " count " + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + (rv == null ? -1 : rv.getChildCount()) + " h " + (rv == null ? -1 : rv.getHeight()));
            Hote.attendre(1000);
        }
        System.out.print(Hote.ecran(a));
        com.brameLia.Coeur.Objects.SQLLite.Filtre f = com.brameLia.Coeur.GlobalDatas.getInstance().getFiltreSelected();
        System.out.println("XX filtre " + (f == null ? null : f.getIdAFiltre() + " " + f.getTypeDuFiltre()));
        for (com.brameLia.Coeur.Objects.SQLLite.Filtre x : com.brameLia.Coeur.Objects.SQLLite.Filtre.getFiltresListes()) System.out.println("XX f " + x.getNomDuFiltre() + " " + x.getIdAFiltre());
        for (com.brameLia.Coeur.Objects.SQLLite.Filtre x : com.brameLia.Coeur.GlobalDatas.getInstance().getListeDesFiltres()) System.out.println("XX g " + x.getNomDuFiltre() + " " + x.getIdAFiltre()+ " " + x.getTypeDuFiltre());
        RecyclerView fb = (RecyclerView) a.findViewById(R.id.recycler_viewFiltre);
        System.out.println("XX fb " + fb + " " + fb.getAdapter().getItemCount() + " " + fb.getChildCount());
        System.out.println("XX city " + com.brameLia.Coeur.API.Config.LocalConfig.getCurrentCity());
        System.out.println("XX liste " + com.brameLia.Coeur.Objects.SQLLite.Monument.getMonumentsList().size());
    }

    static RecyclerView trouver(View v) {
        // the push tab's list: the recyclerView under the view pager's 3rd page
        View pager = v.findViewById(R.id.viewpager);
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) pager;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View p = vp.getChildAt(i);
            if (p.findViewById(R.id.laBarreFiltre) != null) return (RecyclerView) p.findViewById(R.id.recyclerView);
        }
        return null;
    }
}
