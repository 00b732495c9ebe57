package com.elnedex.yuebaobao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The version of one server config (city list, sensitive words) last stored on the device.
 */
@Entity
public class SystemVersionEntity {

    @Id(autoincrement = true)
    private Long id;
    private String configName;
    private String configVersion;

    @Generated
    public SystemVersionEntity(Long id, String configName, String configVersion) {
        this.id = id;
        this.configName = configName;
        this.configVersion = configVersion;
    }

    @Generated
    public SystemVersionEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfigName() {
        return this.configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigVersion() {
        return this.configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }
}
