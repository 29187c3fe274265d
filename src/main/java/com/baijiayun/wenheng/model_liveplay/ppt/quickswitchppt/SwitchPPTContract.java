/*
 * Pairs a slide-switching presenter with its view: the view passes a chosen position to the
 * presenter, and the presenter pushes back the maximum index, the current index, the night-mode
 * flag and the document list.
 */
package com.baijiayun.wenheng.model_liveplay.ppt.quickswitchppt;

import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.wenheng.model_liveplay.base.BasePresenter;
import com.baijiayun.wenheng.model_liveplay.base.BaseView;

import java.util.List;

public class SwitchPPTContract {
    /**
     * The package-private constructor limits instantiation to this package.
     */
    SwitchPPTContract() {}

    interface Presenter extends BasePresenter{
        void setSwitchPosition(int position);
    }
    public interface View extends BaseView<SwitchPPTContract.Presenter> {
        void setMaxIndex(int maxIndex);
        void setIndex();
        void setType(boolean nightmode);
        void docListChanged(List<LPDocListViewModel.DocModel> mSlideViewModels);
    }
}
