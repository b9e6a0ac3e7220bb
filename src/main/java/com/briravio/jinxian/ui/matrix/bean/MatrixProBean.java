/*
 * Carries one project's summary as String-valued fields with getters and setters: its title and
 * icon, a project count, total praise and focus counts, and the all-item and video counts, plus
 * one int field.
 */
package com.briravio.jinxian.ui.matrix.bean;

public class MatrixProBean {
    /**
     * protitle : 文保行者
     * countpro : 1
     * totalpraisenums : 468
     * totalfocusnums : 156
     */
    private int judgeif;
    private String proico;
    private String protitle;
    private String countpro;
    private String totalpraisenums;
    /**
     * Counts arrive as Strings, so parse them before doing arithmetic or comparing them; compared
     * as text, "468" sorts before "5".
     */
    private String totalfocusnums;
    //所有视频和文章数量
    private String allarticle;
    private String videoarticle;

    /**
     * judgeif is a primitive int, so it reads 0 when the JSON omits it, whereas the String fields
     * stay null.
     */
    public int getJudgeif() {
        return judgeif;
    }

    public void setJudgeif(int judgeif) {
        this.judgeif = judgeif;
    }

    public String getProico() {
        return proico;
    }

    public void setProico(String proico) {
        this.proico = proico;
    }

    public String getProtitle() {
        return protitle;
    }

    public void setProtitle(String protitle) {
        this.protitle = protitle;
    }

    public String getCountpro() {
        return countpro;
    }

    public void setCountpro(String countpro) {
        this.countpro = countpro;
    }

    public String getTotalpraisenums() {
        return totalpraisenums;
    }

    public void setTotalpraisenums(String totalpraisenums) {
        this.totalpraisenums = totalpraisenums;
    }

    public String getTotalfocusnums() {
        return totalfocusnums;
    }

    public void setTotalfocusnums(String totalfocusnums) {
        this.totalfocusnums = totalfocusnums;
    }

    public String getAllarticle() {
        return allarticle;
    }

    public void setAllarticle(String allarticle) {
        this.allarticle = allarticle;
    }

    public String getVideoarticle() {
        return videoarticle;
    }

    public void setVideoarticle(String videoarticle) {
        this.videoarticle = videoarticle;
    }
}
