/*
 * Wraps open-server data as rows of a sectioned list adapter. One constructor builds a header row
 * with only its title text, the other a content row holding one ServerBean.
 */
package com.box.aiqu.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Open-server list row: either a header carrying only a time title, or one server entry.
 */
public class SectionBTServerBean extends SectionEntity<OldServerResult.ServerBean> {
    public SectionBTServerBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionBTServerBean(OldServerResult.ServerBean t) {
        super(t);
    }
}
