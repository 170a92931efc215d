package com.renrotro.mengyue.utils;

import com.renrotro.mengyue.message.model.VersionBean;

/**
 * 版本更新数据接口
 */
public interface VersionUtil$GetVersionInfo {
    /**
     * 得到版本详情
     *
     * @return 版本信息类封装
     */
    VersionBean getVersion();
}
