/*
 * Abstract view holder for rows of the push list, bound to
 * ListViewAdapterForListePush.MonumentListViewAdapter items. It gives subclasses one helper that
 * writes a distance into a TextView, or hides that view when the GPS build flag is off.
 */
package com.brameLia.Coeur.listes;

import android.view.View;
import android.widget.TextView;

import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.R;

public abstract class BaseListViewAdapaterForPush extends BindViewHolder<ListViewAdapterForListePush.MonumentListViewAdapter> {


    public BaseListViewAdapaterForPush(View itemView) {
        super(itemView);
    }



    protected void setCorrectValueToDistanceTextView(TextView leTextView, int distanceValue){


        if(BuildConfig.ACTIVATE_GPS){
            leTextView.setVisibility(View.VISIBLE);
            // -1 marks an unknown distance and shows the GPS-required string.
            if(distanceValue == -1){
                leTextView.setText(MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis));
            }else if (distanceValue > 1000){
                // Integer division truncates: 2500 gives "2 Km". Exactly 1000 fails the strict >
                // test and shows "1000 M".
                leTextView.setText(String.valueOf(distanceValue / 1000 + " Km"));
            }else{
                leTextView.setText(String.valueOf(distanceValue + " M"));
            }
        }else{
            // INVISIBLE keeps the view's space in the row layout.
            leTextView.setVisibility(View.INVISIBLE);
        }



    }
}
