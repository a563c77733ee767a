package com.pellavia.mfexam.entity;

import java.io.Serializable;
import java.util.List;

/** One question: place (numbertotal, from 0), type 1 single or 2 multiple choice, options and answers. */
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
