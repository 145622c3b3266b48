/*
 * View holder for one friend row: it shows the pseudo and check-in count and wires two buttons.
 * The check-ins button opens PopupCheckInListOfUser when the friend has any check-ins. Monument
 * ids the popup returns are written as WishList entries into a dedicated Realm file, and a toast
 * confirms on the main thread. The delete button asks for confirmation, calls
 * FriendApi.removeUserFriend, and on success posts OnListRefreshAsked so the list reloads. Every
 * callback catches its own exceptions and passes them to ExceptionManager.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.API.Classes.FriendApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.OnListRefreshAsked;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.Popup.PopupCheckInListOfUser;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Date;

public class ListViewAdapterForListeAmis extends BindViewHolder<Ami> {

    /**
     * The activity supplies strings, toasts, the popup and the dialog for every action in this
     * row.
     */
    private Activity activity;
    public View viewElement;


    public ListViewAdapterForListeAmis(View view,Activity myActivity) {
        super(view);
        this.viewElement = view;
        this.activity = myActivity;
    }



    @Override
    public void onBind(int position, Ami ami) {

        try{

            ((TextView) viewElement.findViewById(R.id.pseudoAmi)).setText(ami.getPseudo());
            ((TextView) viewElement.findViewById(R.id.nbCheckInsAmi)).setText(String.format(activity.getString(R.string.nb_check_ins_amis),ami.getNombreCheckIns()));

            // ObjectOnClickListener holds the friend as object, which the handlers cast back to
            // Ami.
            this.viewElement.findViewById(R.id.imagePourAccederAuxCheckInDeLami).setOnClickListener(new ListenerUtilities.ObjectOnClickListener(ami) {
                @Override
                public void onClick(View pushedView) {

                    try{

                        // With zero check-ins, a toast is shown and the popup never opens.
                        if(((Ami)object).getNombreCheckIns() > 0){
                            new PopupCheckInListOfUser(
                            activity,(Ami)object,new PopupCheckInListOfUser.OnCheckInListForUserSelected() {
                                @Override
                                public void getMonumentsReceived(ArrayList<Integer> monumentsReceived,Integer idVille) {
                                    try {

                                        // Opens the separate "data_between_user_and_global.realm"
                                        // file at the schema version in GlobalConfig.
                                        Realm realm = Realm.getInstance(new RealmConfiguration.Builder()
                                                .schemaVersion( GlobalConfig.shemaVersionOfRealm).name("data_between_user_and_global.realm").build());
                                        try{
                                            // All ids are inserted in one transaction.
                                            // createObject with an id already used as a primary
                                            // key makes Realm throw, and the catch then cancels
                                            // the whole batch.
                                            realm.beginTransaction();
                                            for(Integer idMonument : monumentsReceived){
                                                // idMonument becomes the WishList primary key, and
                                                // the entry takes idVille from the popup.
                                                WishList wishListElement = realm.createObject(WishList.class, idMonument);
                                                // Stored in seconds: a time of 1700000000123 ms
                                                // becomes 1700000000.
                                                wishListElement.setDate(new Date().getTime() / 1000l);
                                                wishListElement.setIdVille(idVille);
                                            }

                                            realm.commitTransaction();
                                        }catch(Exception e){
                                            realm.cancelTransaction();
                                            new ExceptionManager(e,MonumentTrackerApplication.context);
                                        }

                                        // The instance is closed on both the commit and cancel
                                        // paths.
                                        realm.close();

                                        // No toast appears for an empty selection. The post runs
                                        // the toast on the main looper whatever thread invoked
                                        // this callback.
                                        if(monumentsReceived.size() > 0){
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        Toast.makeText(activity,activity.getString(R.string.wish_list_added_with_success_from_ami_check_in),Toast.LENGTH_LONG).show();
                                                    }catch(Exception e){
                                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                                    }
                                                }
                                            });
                                        }

                                    } catch (Exception e) {
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                    }
                                }

                                @Override
                                public void onError() {
                                    try{
                                        Toast.makeText(activity,activity.getString(R.string.error_global_message_in_friend_fragment),Toast.LENGTH_LONG).show();
                                    }catch(Exception e){
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                    }
                                }
                            });
                        }else{
                            Toast.makeText(activity,activity.getString(R.string.ami_qui_a_aucun_check_in),Toast.LENGTH_LONG).show();
                        }

                    }catch(Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }

                }
            });

            // The delete button needs confirmation before any network call.
            this.viewElement.findViewById(R.id.imagePourSupprimerLami).setOnClickListener(new ListenerUtilities.ObjectOnClickListener(ami) {
                @Override
                public void onClick(View pushedView) {

                    try {

                        // The description is formatted with the friend's pseudo.
                        AlertDialogUtilities.displayAlertDialogWithTwoButtons(activity, true, activity.getString(R.string.alert_dialog_confirm_delete_friend_title),
                                String.format(activity.getString(R.string.alert_dialog_confirm_delete_friend_description),((Ami)object).getPseudo()),
                                activity.getString(R.string.alert_dialog_confirm_delete_friend_ok), activity.getString(R.string.alert_dialog_confirm_delete_friend_cancel), new AlertDialogUtilities.AlertDialogInterface() {
                                    @Override
                                    public void onPositiveButtonClick(DialogInterface dialog) {
                                        try {


                                            // The dialog is closed before the request, so it does
                                            // not stay open during the call.
                                            dialog.dismiss();
                                            FriendApi.removeUserFriend(((Ami)object).getId(), new GlobalApi.onElementDownloaded() {
                                                @Override
                                                public void onElementDownloaded() {
                                                    try {

                                                        Toast.makeText(activity, activity.getString(R.string.delete_friend_sucess), Toast.LENGTH_LONG).show();

                                                        // The friend list is not edited here; the refresh
                                                        // event asks its owner to reload it.
                                                        MonumentTrackerApplication.eventBus.post(new OnListRefreshAsked());


                                                    } catch (Exception e) {
                                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                                    }
                                                }

                                                @Override
                                                public void onError(int codeErreur) {
                                                    try {
                                                        Toast.makeText(activity, activity.getString(R.string.error_global_message_in_friend_fragment), Toast.LENGTH_LONG).show();
                                                    } catch (Exception e) {
                                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                                    }
                                                }
                                            });

                                        } catch (Exception e) {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClick(DialogInterface dialog) {

                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }
                                }
                        );

                    }catch(Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }


                }
            });

        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }
}
