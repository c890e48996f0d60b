/*
 * Lets one adapter list mix header rows and game rows by wrapping either a header title or a
 * HotNewGameResult.DaynewgameBean in SectionEntity.
 */
package com.box.aiqu.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * @Description:新游列表分组实现
 */
public class NewGameSection extends SectionEntity<HotNewGameResult.DaynewgameBean> {
    public NewGameSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NewGameSection(HotNewGameResult.DaynewgameBean t) {
        super(t);
    }
}
