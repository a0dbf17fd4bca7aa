package com.torbedor.iReader.nativeBookStore.model;

/** A chat story on the story page: its cover images, text, author, chapters, readers and votes. */
public class StoryCoverItemBean {
    private String id;
    private String name;
    private String des;
    private String author;
    private String normalImageUrl;
    private String smallImageUrl;
    private int chapterCount;
    private int readUV;
    private int commentNum;
    private int likeNum;
    private boolean isVote;
    private String prePageInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNormalImageUrl() {
        return normalImageUrl;
    }

    public void setNormalImageUrl(String normalImageUrl) {
        this.normalImageUrl = normalImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getReadUV() {
        return readUV;
    }

    public void setReadUV(int readUV) {
        this.readUV = readUV;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }
}
