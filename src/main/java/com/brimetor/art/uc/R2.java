package com.brimetor.art.uc;

import art.i8.wanka.R;

/**
 * ButterKnife's R2 for the user centre: constant copies of the R ids that the uc activities bind.
 * The privacy switches are their icons (PrivacySettingActivity_ViewBinding listens on the icons).
 */
public final class R2 {
    public static final class id {
        public static final int mTbvTopTool = R.id.tbvTopToolBar;
        public static final int mTbvTopToolBarBack = R.id.tbvTopToolBarBack;
        public static final int mIvHaveOnlyMyself = R.id.ivHaveOnlyMyself;
        public static final int mIvSaleOnlyMyself = R.id.ivSaleOnlyMyself;
        /**
         * Same ids as mIvHaveOnlyMyself and mIvSaleOnlyMyself, so each switch name and its icon
         * name resolve to one view.
         */
        public static final int haveOnlyMyselfSwitch = R.id.ivHaveOnlyMyself;
        public static final int saleOnlyMyselfSwitch = R.id.ivSaleOnlyMyself;
    }
}
