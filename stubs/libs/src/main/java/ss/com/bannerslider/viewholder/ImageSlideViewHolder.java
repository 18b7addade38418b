// Stands in for ss.com.bannerslider.viewholder.ImageSlideViewHolder (banner-slider library, not
// served by the registry): one slide, an ImageView filled through the ImageLoadingService given to
// Slider.init.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

  private final ImageView imageView;

  public ImageSlideViewHolder(ImageView imageView) {
    super(imageView);
    this.imageView = imageView;
  }

  public void bindImageSlide(String imageUrl) {
    Slider.getImageLoadingService().loadImage(imageUrl, imageView);
  }
}
