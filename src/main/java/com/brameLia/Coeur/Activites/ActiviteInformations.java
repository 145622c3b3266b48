/*
 * Shows app and device details, lets the user switch between the default server URL and a custom
 * one, and shows an admin section only for super admins. onCreate fills the text views and sets
 * the checkbox from the stored flag. The checkbox listener writes the flag and URL into Prefs and
 * then asks ApiConfig to refresh its URLs. onStart builds the action bar and sets the admin
 * section's visibility from Prefs, and onDestroy tears the action bar down.
 */
package com.brameLia.Coeur.Activites;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Locale;

public class ActiviteInformations extends AppCompatActivity
{
	TextViewSemiBold informationsTelephone;
	TextViewSemiBold defaultServeurUrlTextView;
	EditTextRegular champEditTextAdresseServeur;
	CheckBox checkBoxChampCustomServeurUrlActif;
	LinearLayout superAdminWrapper;


	private OtherCommonActionBarActivity actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		AppStartTrace.setLauncherActivityOnCreateTime( "com.brameLia.Coeur.Activites.ActiviteInformations" );
		super.onCreate(savedInstanceState);

		try
		{
			setContentView(R.layout.activity_informations);

			informationsTelephone = (TextViewSemiBold) findViewById(R.id.informationsTelephone);
			superAdminWrapper = (LinearLayout) findViewById(R.id.superAdminWrapper);

			champEditTextAdresseServeur = (EditTextRegular) findViewById(R.id.champAdresseServeur);

			defaultServeurUrlTextView = (TextViewSemiBold) findViewById(R.id.defaultServeurUrlTextView);
			checkBoxChampCustomServeurUrlActif = (CheckBox) findViewById(R.id.checkBoxChampCustomServeurUrlActif);

			// The text is parsed as HTML, so the br tags become line breaks. Version and revision
			// are fixed text; the Android release, device name and default locale are read at
			// runtime.
			informationsTelephone.setText(Html.fromHtml("Application : " + MonumentTrackerApplication.context.getString(R.string.app_name) + "<br/>Version :252<br/>" + "Révision :8.4.6<br/>" + "Android version : " + Build.VERSION.RELEASE + "<br/>" + "Nom du téléphone : " + DeviceName.getDeviceName() + "<br/>" + "Langue : " + Locale.getDefault()));
			defaultServeurUrlTextView.setText(ApiConfig.getBasicDefautServeurUrl());
			// The field starts with the saved custom URL, or with the default URL when none has
			// been saved yet.
			champEditTextAdresseServeur.append(Prefs.getString("SHARED_PREFERENCES_CUSTOM_SERVEUR_URL", ApiConfig.getBasicDefautServeurUrl()));


			// The stored flag defaults to false, so on a first launch the box is unchecked.
			if (Prefs.getBoolean("SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED", false))
			{
				checkBoxChampCustomServeurUrlActif.setChecked(true);
			}
			else
			{
				checkBoxChampCustomServeurUrlActif.setChecked(false);
			}

			checkBoxChampCustomServeurUrlActif.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Checking saves whatever the field holds at that moment as the custom
						// URL. Unchecking only clears the flag and keeps the saved URL, so
						// checking again later overwrites it with the field's current text.
						if (((CheckBox) v).isChecked())
						{
							Prefs.putBoolean("SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED", true);
							Prefs.putString("SHARED_PREFERENCES_CUSTOM_SERVEUR_URL", champEditTextAdresseServeur.getText().toString());
							Toast.makeText(ActiviteInformations.this, "Url customisée  : " + ApiConfig.getBasicServeurUrl() + " activée ", Toast.LENGTH_LONG).show();
						}
						else
						{
							Prefs.putBoolean("SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED", false);
							Toast.makeText(ActiviteInformations.this, "Url de base  : " + ApiConfig.getBasicServeurUrl() + " activée", Toast.LENGTH_LONG).show();

						}

						// Runs on both branches, after the preferences have been written.
						ApiConfig.updateServeursUrl();
					}
					catch (final Exception e)
					{
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
				}
			});
		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	@Override
	public void onStart()
	{
		AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActiviteInformations");
		super.onStart();
		try
		{
	   	   // A new action bar is created on every start.
	   	   actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());

	   		// Visibility is recomputed on each start, so a change to the super admin flag while
	   		// this screen was stopped shows up when it comes back.
	   		if (Prefs.getBoolean("SHARED_PREFERENCES_IS_SUPER_ADMIN", false))
		    {
                superAdminWrapper.setVisibility(View.VISIBLE);
		    }
	   		else
		    {
                superAdminWrapper.setVisibility(View.GONE);
		    }
		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}


	@Override
	public void onStop()
	{
		super.onStop();
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			// Any exception from tearing down the action bar goes to ExceptionManager, including a
			// null actionBar when onStart never ran.
			actionBar.onDestroy();
		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

    @Override

    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActiviteInformations");
        super.onResume();
    }
}
