package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question: its place (numbertotal, zero-based) of total, type 1 single or 2 multiple choice,
 * its options, the right answer (curdaan, also daan), the user's answer (mydaan), the analysis
 * (jiexi), the user's note (bj) and how often the user got it wrong (error_num).
 */
public class QuestionEntity implements Serializable {
    public String id;
    public int total;
    public int numbertotal;
    public int type;
    public int error_num;
    public String title;
    public String lables;
    public String curdaan;
    public String daan;
    public String mydaan;
    public String jiexi;
    public String bj;
    public List<SubjectEntity> subjects;
}
