// Stand-in for the fast-scroller library (not served here): only the members this app calls.
// It uses the first commit's com.quavoza.R (layouts fast_scroller and item_alphabet_layout, ids
// alphabet, fastscroller_bubble, fastscroller_handle and tv_word, colours alphabet_text_color and
// alphabet_text_selected_color).
package com.quavoza;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoza.models.AlphabetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A fast scroller for a RecyclerView: a column of letters (a tap on one scrolls the list to the
 * letter's position; the letter of the first visible row is highlighted) and a handle dragged
 * along the view that scrolls the list in proportion and shows, in the bubble, the text the list's
 * adapter gives for that row (if it is a BubbleTextGetter).
 */
public class RecyclerViewFastScroller extends LinearLayout {

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private final TextView bubble;
    private final View handle;
    private final RecyclerView alphabetRecyclerView;
    private final List<AlphabetItem> alphabets = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean enGlissement;

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.fast_scroller, this, true);
        bubble = (TextView) findViewById(R.id.fastscroller_bubble);
        handle = findViewById(R.id.fastscroller_handle);
        alphabetRecyclerView = (RecyclerView) findViewById(R.id.alphabet);
        bubble.setVisibility(INVISIBLE);
        alphabetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        alphabetRecyclerView.setAdapter(new AlphabetAdapter());
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv != RecyclerViewFastScroller.this.recyclerView) {
                    return;
                }
                int premier = premiereLigneVisible();
                if (!enGlissement) {
                    int nombre = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                    placer(nombre <= 1 ? 0f : premier / (float) (nombre - 1));
                }
                surlignerLettre(premier);
            }
        });
    }

    public void setUpAlphabet(List<AlphabetItem> items) {
        alphabets.clear();
        alphabets.addAll(items);
        alphabetRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                enGlissement = true;
                handle.setSelected(true);
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                placer(proportion);
                defilerA(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                enGlissement = false;
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Puts the handle and the bubble at proportion (0 top, 1 bottom) of the height. */
    private void placer(float proportion) {
        handle.setY(proportion * (getHeight() - handle.getHeight()));
        bubble.setY(Math.max(0f, proportion * (getHeight() - handle.getHeight()) - bubble.getHeight() / 2f));
    }

    private void defilerA(float proportion) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int position = Math.min(adapter.getItemCount() - 1, (int) (proportion * adapter.getItemCount()));
        defilerVers(position);
        if (adapter instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) adapter).getTextToShowInBubble(position));
            bubble.setVisibility(VISIBLE);
        }
    }

    private void defilerVers(int position) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private int premiereLigneVisible() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return 0;
    }

    /** Highlights the last letter that starts at or before position. */
    private void surlignerLettre(int position) {
        int courante = -1;
        for (int i = 0; i < alphabets.size(); i++) {
            if (alphabets.get(i).position <= position) {
                courante = i;
            }
        }
        boolean change = false;
        for (int i = 0; i < alphabets.size(); i++) {
            if (alphabets.get(i).isActive != (i == courante)) {
                alphabets.get(i).isActive = i == courante;
                change = true;
            }
        }
        if (change) {
            alphabetRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.LettreHolder> {

        class LettreHolder extends RecyclerView.ViewHolder {
            final TextView lettre;

            LettreHolder(View itemView) {
                super(itemView);
                lettre = (TextView) itemView.findViewById(R.id.tv_word);
            }
        }

        @Override
        public LettreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LettreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alphabet_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(LettreHolder holder, int position) {
            final AlphabetItem item = alphabets.get(position);
            holder.lettre.setText(item.word);
            holder.lettre.setTextColor(ContextCompat.getColor(getContext(),
                    item.isActive ? R.color.alphabet_text_selected_color : R.color.alphabet_text_color));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView != null) {
                        defilerVers(item.position);
                        surlignerLettre(item.position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return alphabets.size();
        }
    }
}
