// Stands in for ss.com.bannerslider.ImageLoadingService (banner-slider library, not served by the
// registry): the image loader the app registers with Slider.init; slides load their images with it.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {

  void loadImage(String url, ImageView imageView);

  void loadImage(int resource, ImageView imageView);

  void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
