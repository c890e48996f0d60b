/*
 * Entries for the new-game list: either a header row carrying a title, or a row wrapping one game
 * bean.
 */
package com.box.aiqu.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HotNewGameSection extends SectionEntity<HotNewGameResult.DaynewgameBean> {
    public HotNewGameSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HotNewGameSection(HotNewGameResult.DaynewgameBean daynewgameBean) {
        super(daynewgameBean);
    }
}
