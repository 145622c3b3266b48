package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompteTest {

    /** From the profile's timeline: the sign-up form, its checks, the avatar, and the account made. */
    @Test
    public void creerSonCompte() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewPager) onglets.findViewById(R.id.viewpager)).setCurrentItem(0);
        Hote.attendre(500);
        System.out.println(Hote.ecran(onglets));
        onglets.findViewById(R.id.buttonCreateAccount).performClick();
        Activity compte = Hote.suivant(5000);
        System.out.println(Hote.ecran(compte));
    }
}
