/*
 * Fills one timeline row from an EventData entry by checking the runtime type of its data.
 * Monument, quiz, level and demo entries each set their own title, image, type icon and tap
 * action. Every title passes through HtmlSpanner, so markup in a name is shown as styled text. The
 * subtitle is always the entry's date string. Any exception during binding goes to
 * ExceptionManager, which can leave the row only partly filled.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Activites.ProfilCreateAccount;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.DemoTimelineElement;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.EventData;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class ListViewAdapterForListeElementTimeline extends BindViewHolder<EventData>{

    public View viewElement;
    private Activity activity;

    public ListViewAdapterForListeElementTimeline(View row, Activity activity) {
        super(row);

        this.viewElement = row;
        this.activity = activity;
    }

    @Override
    public void onBind(int position, final EventData object) {

        // Catching everything here keeps one bad entry from stopping the whole list. The row then
        // keeps whatever was set before the failure.
        try {

            // The branches are checked in order and only the first matching type is handled. Data
            // of any other type leaves the row exactly as it was last bound.
            if (object.data instanceof Monument) {

                // A monument row is the only kind that shows the monument's own image. A tap opens
                // the monument sheet and passes viewElement, the row view, to the launcher.
                final Monument monumentObject = (Monument) object.data;

                // Set the background image for the list monuments
                Monument.putMonumentImageInTimeline((ImageView) viewElement.findViewById(R.id.imageViewElementTimeline), monumentObject.getNomFichierImage());

                // Set the title
                ((TextView) viewElement.findViewById(R.id.titreElementTimeline)).setText(new HtmlSpanner().fromHtml(monumentObject.getNom()));

                // Set the content
                ((TextView) viewElement.findViewById(R.id.sousTitreElementTimeline)).setText(object.date);

                // Set the action when we click on the  view
                viewElement.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {

                            ActivitiesLauncher.launchFicheMonumentActivity(monumentObject.getIdMonument(), activity, viewElement);

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });


                // The type icon depends on the event class name. A check-in gets the check-in icon
                // and a wishlist entry gets the to-see icon. For any other class name this branch
                // does not set the icon at all.
                if (object.nomClasse.equals(Event.NOM_CLASSE_CHECK_IN)) {
                    Glide.with(activity)
                            .load(R.drawable.check_in_icon)
                            .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));
                }
                else if (object.nomClasse.equals(Event.NOM_CLASSE_WISHLIST)) {
                    Glide.with(activity)
                            .load(R.drawable.a_voir_active_icon)
                            .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));
                }
            }
            else if (object.data instanceof Quiz) {

                final Quiz quizObject = (Quiz) object.data;
                // Rows are recycled, so the listener has to be cleared here. Otherwise a quiz row
                // would keep the tap action of the monument or demo entry it showed before. Quiz
                // rows always use fixed drawables for both the icon and the banner.
                viewElement.setOnClickListener(null);


                // Set the title
                ((TextView) viewElement.findViewById(R.id.titreElementTimeline)).setText(new HtmlSpanner().fromHtml(quizObject.getNom()));

                // Set the content
                ((TextView) viewElement.findViewById(R.id.sousTitreElementTimeline)).setText(object.date);
                Glide.with(activity)
                        .load(R.drawable.icone_quiz)
                        .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));
                Glide.with(activity)
                        .load(R.drawable.bandeau_quiz)
                        .into(((ImageView) viewElement.findViewById(R.id.imageViewElementTimeline)));

            }
            else if (object.data instanceof Niveau) {

                final Niveau niveau = (Niveau) object.data;
                // Level rows clear the old listener for the same reason as quiz rows. They use the
                // treasure-hunt icon and the default profile image.
                viewElement.setOnClickListener(null);

                // Set the title
                ((TextView) viewElement.findViewById(R.id.titreElementTimeline)).setText(new HtmlSpanner().fromHtml(niveau.getNom()));

                // Set the content
                ((TextView) viewElement.findViewById(R.id.sousTitreElementTimeline)).setText(object.date);
                Glide.with(activity)
                        .load(R.drawable.icone_chasse_au_tresor)
                        .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));
                Glide.with(activity)
                        .load(R.drawable.image_default_timeline_profile)
                        .into(((ImageView) viewElement.findViewById(R.id.imageViewElementTimeline)));

            }
            else if (object.data instanceof DemoTimelineElement) {

                // The demo element supplies its own title, icon and image. Glide loads the icon
                // and image from whatever values those fields hold.
                final DemoTimelineElement demoTimelineElement = (DemoTimelineElement) object.data;

                // Set the title
                ((TextView) viewElement.findViewById(R.id.titreElementTimeline)).setText(new HtmlSpanner().fromHtml(demoTimelineElement.titre));

                // Set the content
                ((TextView) viewElement.findViewById(R.id.sousTitreElementTimeline)).setText(object.date);

                Glide.with(activity)
                        .load(demoTimelineElement.icon)
                        .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));
                Glide.with(activity)
                        .load(demoTimelineElement.image)
                        .into(((ImageView) viewElement.findViewById(R.id.imageViewElementTimeline)));


                // A user who has already created an account gets a demo row that does nothing on
                // tap. Anyone else can tap it to open the account creation screen.
                if (Utilisateur.hasUserCreateHisAccount()) {
                    viewElement.setOnClickListener(null);
                }
                else {
                    viewElement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                Intent intent = new Intent(activity, ProfilCreateAccount.class);
                                activity.startActivity(intent);

                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }
            }

            if ("GRAVIGNON".equals("CANNES")) {

                Glide.with(activity)
                        .load(R.drawable.icon_timeline_test)
                        .into(((ImageView) viewElement.findViewById(R.id.iconTypeElementTimeline)));

            }

        } catch (Exception e) {
            // The exception is reported with the application context, not the activity. This does
            // not depend on the row's state.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }
}
