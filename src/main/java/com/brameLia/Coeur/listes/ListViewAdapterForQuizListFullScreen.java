package com.brameLia.Coeur.listes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.QuizActivity;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.R;

import java.util.ArrayList;

/**
 * Adapter for the full-screen quiz list. Each row shows a quiz name and its score out of 5, and
 * tapping it opens QuizActivity for that quiz.
 */
public class ListViewAdapterForQuizListFullScreen extends RecyclerView.Adapter<ListViewAdapterForQuizListFullScreen.ViewHolder> {
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View layoutListQuiz;
        public ViewHolder(View v) {
            super(v);
            layoutListQuiz = v;
        }
    }

    private ArrayList<Quiz> listeQuiz;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ListViewAdapterForQuizListFullScreen(ArrayList<Quiz> myDataset) {
        this.listeQuiz = myDataset;
    }

    public void refreshQuizData(){
        // Replaces the list reference, so getItemCount and later binds read the new list.
        listeQuiz = Quiz.getQuizs();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ListViewAdapterForQuizListFullScreen.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_list_quiz_full_screen, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try{
            // The quiz is captured as final at bind time, so the click listener below sends the id
            // and name of the quiz bound to this row.
            final Quiz objectATraiter = listeQuiz.get(position);

            ((TextView) holder.layoutListQuiz.findViewById(R.id.nom_quiz)).setText(objectATraiter.getNom().toUpperCase());
            ((TextView) holder.layoutListQuiz.findViewById(R.id.nb_quiz_done)).setText(objectATraiter.getNbBonnesReponses() + "/5");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Récupère l'objet que l'on a été chercher à l'initialisation
                    AnalyticsEvent.sendEventForStartQuiz(objectATraiter.getId(),objectATraiter.getNom());

                    // The quiz id goes in the extras under QuizActivity.KEY_ID_QUIZ, and the
                    // intent is started from the clicked view's context.
                    Intent classToCallForSelectedQuiz = new Intent(view.getContext(), QuizActivity.class);

                    Bundle mBundle = new Bundle();
                    // On ajoute l'id dans le Bundle
                    mBundle.putInt(QuizActivity.KEY_ID_QUIZ, objectATraiter.getId());
                    classToCallForSelectedQuiz.putExtras(mBundle);


                    view.getContext().startActivity(classToCallForSelectedQuiz);
                }
            });

        }catch(Exception e){

        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The dataset given to the constructor must not be null, or this call throws.
        return listeQuiz.size();
    }
}
