// Stand-in for the NavigationTabBar library (not served here): only the members this app calls.
package com.gigamole.navigationtabbar.ntb;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar: one tab per Model (icon over title), the selected one drawn in the active
 * colour on its model's colour, kept in step with a ViewPager. Badges are never shown here
 * (no model asks for one), so they take no room: getBadgeMargin() is 0.
 */
public class NavigationTabBar extends LinearLayout {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {

        private final Drawable icon;
        private final int color;
        private final String title;
        private final String badgeTitle;

        private Model(Builder builder) {
            this.icon = builder.icon;
            this.color = builder.color;
            this.title = builder.title;
            this.badgeTitle = builder.badgeTitle;
        }

        public static class Builder {

            private final Drawable icon;
            private final int color;
            private String title;
            private String badgeTitle;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                this.badgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final List<Model> models = new ArrayList<>();
    private final List<TextView> onglets = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabBarSelectedIndexListener listener;
    private int modelIndex = -1;
    private int activeColor = 0xFFFFFFFF;
    private int inactiveColor = 0x99FFFFFF;
    private float iconSizeFraction = 0.5f;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> nouveauxModels) {
        models.clear();
        models.addAll(nouveauxModels);
        onglets.clear();
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            TextView onglet = new TextView(getContext());
            onglet.setGravity(Gravity.CENTER);
            onglet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            onglet.setSingleLine(true);
            // Titles are always shown here, whereas the library draws them only when titles are
            // turned on with setIsTitled(true).
            onglet.setText(models.get(i).title);
            onglet.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index);
                }
            });
            addView(onglet, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            onglets.add(onglet);
        }
        rafraichir();
    }

    public void setIconSizeFraction(float iconSizeFraction) {
        this.iconSizeFraction = iconSizeFraction;
        rafraichir();
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        rafraichir();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        rafraichir();
    }

    public void setBgColor(int bgColor) {
        setBackgroundColor(bgColor);
    }

    /** Badges are never shown. */
    public void setBadgeBgColor(int badgeBgColor) {
    }

    /** Badges are never shown. */
    public void setBadgeTitleColor(int badgeTitleColor) {
    }

    public float getBadgeMargin() {
        return 0;
    }

    public void setTypeface(String assetPath) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), assetPath);
        for (TextView onglet : onglets) {
            onglet.setTypeface(typeface);
        }
    }

    /** Follows the pager's page and selects the tab at index. */
    public void setViewPager(ViewPager pager, int index) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setModelIndex(position);
            }
        });
        setModelIndex(index);
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setModelIndex(int index) {
        if (index == modelIndex || index < 0 || index >= models.size()) {
            return;
        }
        Model model = models.get(index);
        // Both listener calls happen within this one call, before and after the switch. The
        // library calls onEndTabSelected only after its selection animation ends.
        if (listener != null) {
            listener.onStartTabSelected(model, index);
        }
        modelIndex = index;
        rafraichir();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, true);
        }
        if (listener != null) {
            listener.onEndTabSelected(model, index);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rafraichir();
    }

    /** Colours and icon sizes of the tabs; the icon takes iconSizeFraction of the room above the title. */
    private void rafraichir() {
        // The library draws and sizes its icons itself. Here the icon is a TextView's top drawable
        // sized from the bar height: a 100 px bar with fraction 0.5 gives 30 px. Before layout the
        // height is 0, so the intrinsic size is used until onSizeChanged refreshes.
        int cote = (int) (getHeight() * 0.6f * iconSizeFraction);
        for (int i = 0; i < onglets.size(); i++) {
            Model model = models.get(i);
            TextView onglet = onglets.get(i);
            int couleur = i == modelIndex ? activeColor : inactiveColor;
            onglet.setTextColor(couleur);
            onglet.setBackgroundColor(i == modelIndex ? model.color : 0);
            if (model.icon != null) {
                Drawable icone = model.icon.mutate();
                icone.setColorFilter(couleur, PorterDuff.Mode.SRC_IN);
                if (cote > 0) {
                    icone.setBounds(0, 0, cote, cote);
                } else {
                    icone.setBounds(0, 0, icone.getIntrinsicWidth(), icone.getIntrinsicHeight());
                }
                onglet.setCompoundDrawables(null, icone, null, null);
            }
        }
    }
}
