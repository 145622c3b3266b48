package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.processbutton.FlatButton;
import com.brameLia.Coeur.R;

/**
 * Binds the four annotated views of ActivitePhotoContestGallery to their layout ids and clears
 * them again on unbind. findRequiredViewAsType throws if an id is missing or the view has a
 * different type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
public class ActivitePhotoContestGallery_ViewBinding implements Unbinder
{
  private ActivitePhotoContestGallery target;

  @UiThread
  public ActivitePhotoContestGallery_ViewBinding(ActivitePhotoContestGallery target)
  {
    // Searching from the decor view covers the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitePhotoContestGallery_ViewBinding(ActivitePhotoContestGallery target, View source)
  {
    this.target = target;

    target.imageMainView = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imageMainView'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.boutonValider = Utils.findRequiredViewAsType(source, R.id.wrapper_bouton_valider, "field 'boutonValider'", FlatButton.class);
    target.boutonRecommencer = Utils.findRequiredViewAsType(source, R.id.wrapper_bouton_recommencer, "field 'boutonRecommencer'", FlatButton.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ActivitePhotoContestGallery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMainView = null;
    target.recyclerview = null;
    target.boutonValider = null;
    target.boutonRecommencer = null;
  }
}
