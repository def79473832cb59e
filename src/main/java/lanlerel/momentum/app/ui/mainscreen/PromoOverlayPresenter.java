package lanlerel.momentum.app.ui.mainscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.utils.Utils;

/**
 * Обеспечивает отображение и скрытие подсказки промо-оверлея:
 * <ul>
 * <li>Расчет позиции стрелки, указывающей на аватар
 * <li>Анимация появления/скрытия контролов подсказки
 * <li>Позиция апертуры - анимации появления/скрытия не требуют позиции
 * <li>Позиция оверлей контролов - вычисляется исходя из позиции стрелки и аватара
 * </ul>
 */
public class PromoOverlayPresenter
{
    private final Resources resources;

    @BindView(R.id.help_aperture)
    ApertureOverlay apertureOverlay;

    @BindView(R.id.help_arrow)
    View helpArrowView;

    @BindView(R.id.help_controls)
    View helpControls;


    /**
     * Makes show and hide idempotent, so repeated calls do not restart the fade.
     */
    private boolean isVisible;

    private ValueAnimator currentAnimation;

    public PromoOverlayPresenter(final ViewGroup rootView, final ViewGroup promoOverlayLayout,
                                 final View avatar)
    {
        ButterKnife.bind(this, promoOverlayLayout);
        resources = rootView.getResources();

        // Посчитаем позицию всех элементов на экране, когда лейаут нарисуется
        // создаем обсервер
        avatar.getViewTreeObserver().addOnPreDrawListener(() ->
        {
            // Находим позицию элемента
            final int[] avatarLocation = new int[2];
            // Runs before every frame, so the layout follows the avatar whenever it moves or
            // changes size.
            Utils.getLocationInRootView(rootView, avatar, avatarLocation);

            // Находим цент аватара, по позиции его левого верхнего угла
            final float avatarCenterX = avatarLocation[0] + avatar.getWidth() / 2f;
            final float avatarCenterY = avatarLocation[1] + avatar.getHeight() / 2f;

            // Меняем позицию апертуры и отрисовываем ее
            apertureOverlay.setAperturePosition(avatarCenterX, avatarCenterY);

            // Относительно позиции апертуры позиционируем стрелку, опускаясь передвинем на ширину кнопки
            final float helpArrowSize = resources.getDimension(R.dimen.help_aperture_size) / 2f;
            // Example: avatar centre at x=300, aperture size 80 and arrow width 40 give arrow x =
            // 300 - 40 - 40 = 220.
            final float helpArrowX = avatarCenterX - helpArrowSize - helpArrowView.getWidth();
            final float helpArrowY = avatarCenterY + helpArrowSize;

            helpArrowView.setTranslationX(helpArrowX);
            helpArrowView.setTranslationY(helpArrowY);

            // Позиция оверлей контролов
            // Вычисляем относительно центра стрелки
            float helpControlsX = helpArrowX + helpArrowView.getWidth() / 2f - helpControls.getWidth() / 2f;
            final float helpControlsRight = helpControlsX + helpControls.getWidth();
            if (helpControlsRight > rootView.getWidth())
            {
                // Контролы оверлей вышли за край экрана.
                final float minMargin = resources.getDimension(R.dimen.help_controls_min_margin);
                // Moves the controls left so their right edge ends minMargin inside the root;
                // nothing is done when they overflow on the left.
                helpControlsX -= (helpControlsRight - rootView.getWidth()) + minMargin;
            }
            helpControls.setTranslationX(helpControlsX);
            helpControls.setTranslationY(helpArrowY + helpArrowView.getHeight());

            // Возвращаем true, чтобы продолжить отрисовку
            return true;
        });

        // Все в дефолт, на момент создмания, показывать оверлей все равно еще слишком рано.
        apertureOverlay.setVisibility(View.GONE);
        // Hidden at first; show() makes them visible once positions are known.
        helpArrowView.setVisibility(View.GONE);
        helpControls.setVisibility(View.GONE);
    }

    public void show()
    {
        if (isVisible)
        {
            return;
        }
        isVisible = true;

        if (currentAnimation != null)
        {
            // A running fade is cancelled first so two animators never fight over alpha.
            currentAnimation.cancel();
        }

        // Делаем все элементы прозрачными и видимыми до начала анимации,
        // и непосредственно анимируем только альфу
        apertureOverlay.setAlpha(0f);
        helpArrowView.setAlpha(0f);
        helpControls.setAlpha(0f);

        // Visible only after the alpha is set to zero, so the views never flash at full opacity.
        apertureOverlay.setVisibility(View.VISIBLE);
        helpArrowView.setVisibility(View.VISIBLE);
        helpControls.setVisibility(View.VISIBLE);

        currentAnimation = ValueAnimator.ofFloat(0f, 1f);
        currentAnimation.setDuration(250L);
        currentAnimation.addUpdateListener(animation ->
        {
            final Float alpha = (Float)animation.getAnimatedValue();
            apertureOverlay.setAlpha(alpha);
            helpArrowView.setAlpha(alpha);
            helpControls.setAlpha(alpha);
        });
        currentAnimation.start();
    }

    public void hide()
    {
        if (!isVisible)
        {
            return;
        }
        isVisible = false;

        if (currentAnimation != null)
        {
            // Only a fade-in can be running here; cancelling it keeps it from fighting the
            // fade-out over alpha.
            currentAnimation.cancel();
        }

        // Плавно скрываем элементы, по окончании анимации проставляем им GONE.
        currentAnimation = ValueAnimator.ofFloat(1f, 0f);
        currentAnimation.setDuration(250L);
        currentAnimation.addUpdateListener(animation ->
        {
            final Float alpha = (Float)animation.getAnimatedValue();
            apertureOverlay.setAlpha(alpha);
            helpArrowView.setAlpha(alpha);
            helpControls.setAlpha(alpha);
        });
        currentAnimation.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(final Animator animation)
            {
                // Removed from layout only at the end of the fade, so they stay visible while they
                // fade out.
                apertureOverlay.setVisibility(View.GONE);
                helpArrowView.setVisibility(View.GONE);
                helpControls.setVisibility(View.GONE);
            }
        });
        currentAnimation.start();
    }
}
