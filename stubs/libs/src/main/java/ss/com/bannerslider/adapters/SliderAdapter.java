// Stands in for ss.com.bannerslider.adapters.SliderAdapter (banner-slider library, not served by
// the registry): the app's adapter says how many slides there are and binds each one; this makes
// the slide views and reports clicks to the Slider.
package ss.com.bannerslider.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

  private boolean loop;
  private Slider slider;

  public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);

  /** With loop on, the slider goes from the last slide back to the first. */
  public void setLoop(boolean loop) {
    this.loop = loop;
  }

  public boolean isLoop() {
    return loop;
  }

  public void setSlider(Slider slider) {
    this.slider = slider;
  }

  @Override
  public final ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    imageView.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new ImageSlideViewHolder(imageView);
  }

  @Override
  public final void onBindViewHolder(ImageSlideViewHolder holder, int position) {
    holder.itemView.setOnClickListener(v -> slider.onSlideClicked(holder.getAdapterPosition()));
    onBindImageSlide(position, holder);
  }
}
