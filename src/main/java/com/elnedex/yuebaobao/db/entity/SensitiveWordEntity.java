package com.elnedex.yuebaobao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The stored sensitive-word list (its JSON) and the config version it came with.
 */
@Entity
public class SensitiveWordEntity {

    @Id(autoincrement = true)
    private Long id;
    private String sensitive;
    private String version;

    @Generated
    public SensitiveWordEntity(Long id, String sensitive, String version) {
        this.id = id;
        this.sensitive = sensitive;
        this.version = version;
    }

    @Generated
    public SensitiveWordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSensitive() {
        return this.sensitive;
    }

    public void setSensitive(String sensitive) {
        this.sensitive = sensitive;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
