package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking: every user's row best first, and the caller's own row (null when logged out).
 */
public class RankingEntity implements Serializable {
    public List<Rank> list;
    public Rank mine;

    /** One user's place: rank number, name, avatar and score. */
    public static class Rank implements Serializable {
        public String rank;
        public String nickName;
        public String img;
        public int score;
    }
}
