/*
 * Cities are nested under one field per capital letter, A to Z, so the JSON keys must be those
 * single letters; a letter absent from the reply leaves its list null.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The cities, by first letter.
 */
public class RespCityList {
    /**
     * A list of letter groups; each element may fill any of the 26 letter fields.
     */
    public List<CityListEntity> cityList;

    public static class CityListEntity {
        /**
         * Each letter field is matched to its JSON key by name, so renaming one breaks parsing for
         * that letter.
         */
        public List<CityEntity> A;
        public List<CityEntity> B;
        public List<CityEntity> C;
        public List<CityEntity> D;
        public List<CityEntity> E;
        public List<CityEntity> F;
        public List<CityEntity> G;
        public List<CityEntity> H;
        public List<CityEntity> I;
        public List<CityEntity> J;
        public List<CityEntity> K;
        public List<CityEntity> L;
        public List<CityEntity> M;
        public List<CityEntity> N;
        public List<CityEntity> O;
        public List<CityEntity> P;
        public List<CityEntity> Q;
        public List<CityEntity> R;
        public List<CityEntity> S;
        public List<CityEntity> T;
        public List<CityEntity> U;
        public List<CityEntity> V;
        public List<CityEntity> W;
        public List<CityEntity> X;
        public List<CityEntity> Y;
        public List<CityEntity> Z;

        public static class CityEntity {
            public String cityName;
            // "1" for a hot city
            public String isHot;
        }
    }
}
