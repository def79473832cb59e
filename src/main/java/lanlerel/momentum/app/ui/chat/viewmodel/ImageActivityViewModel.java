/*
 * Keeps one ImageLoadingModel alive across configuration changes for as long as this ViewModel
 * lives, hands it out through the getter, and passes the ViewModel's onCleared call on to it.
 */
package lanlerel.momentum.app.ui.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import lanlerel.momentum.app.domain.chat.ImageLoadingModel;

public class ImageActivityViewModel extends ViewModel {
    private final ImageLoadingModel imageLoadingModel;

    public ImageActivityViewModel(final ImageLoadingModel imageLoadingModel) {
        this.imageLoadingModel = imageLoadingModel;
    }

    @Override
    protected void onCleared() {
        imageLoadingModel.onCleared();
    }

    public ImageLoadingModel getImageLoadingModel() {
        return imageLoadingModel;
    }
}
