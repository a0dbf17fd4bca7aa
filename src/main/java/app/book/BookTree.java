package app.book;

/**
 * Holds two nodes, one of each nested kind, with an int depth, all behind plain getters and
 * setters. Setters store the given reference without copying or checks, so null nodes and any
 * depth, negative included, are accepted, and a node set into two trees is the same object in
 * both, with changes seen by each. The nested node classes are string beans in the same style,
 * with every field null until set.
 */
public class BookTree
{
  public BookTreeNodeA nodeA;
  public BookTreeNodeB nodeB;
  public int depth;

  public BookTreeNodeB getNodeB()
  {
    return this.nodeB;
  }

  public int getDepth()
  {
    return this.depth;
  }

  public void setNodeB(BookTreeNodeB nodeB)
  {
    this.nodeB = nodeB;
  }

  public BookTreeNodeA getNodeA()
  {
    return this.nodeA;
  }

  public void setNodeA(BookTreeNodeA nodeA)
  {
    this.nodeA = nodeA;
  }

  public void setDepth(int depth)
  {
    this.depth = depth;
  }

  /**
   * Path entry with a display name and its pinyin form; path and parentPath are set separately,
   * and nothing derives one from the other.
   */
  public static class BookTreeNodeA
  {
    public String name;
    public String pinyin;
    public String parentPath;
    public String path;

    public String getName()
    {
      return this.name;
    }

    public String getPinyin()
    {
      return this.pinyin;
    }

    public String getParentPath()
    {
      return this.parentPath;
    }

    public String getPath()
    {
      return this.path;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setPinyin(String pinyin)
    {
      this.pinyin = pinyin;
    }

    public void setParentPath(String parentPath)
    {
      this.parentPath = parentPath;
    }

    public void setPath(String path)
    {
      this.path = path;
    }
  }

  /**
   * Descriptive book strings; nothing checks or links them, so any may be null or empty.
   */
  public static class BookTreeNodeB
  {
    public String id;
    public String title;
    public String cover;
    public String category;
    public String description;
    public String author;
    public String subtitle;

    public String getId()
    {
      return this.id;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getCover()
    {
      return this.cover;
    }

    public String getCategory()
    {
      return this.category;
    }

    public String getDescription()
    {
      return this.description;
    }

    public String getAuthor()
    {
      return this.author;
    }

    public String getSubtitle()
    {
      return this.subtitle;
    }

    public void setId(String id)
    {
      this.id = id;
    }

    public void setTitle(String title)
    {
      this.title = title;
    }

    public void setCover(String cover)
    {
      this.cover = cover;
    }

    public void setCategory(String category)
    {
      this.category = category;
    }

    public void setDescription(String description)
    {
      this.description = description;
    }

    public void setAuthor(String author)
    {
      this.author = author;
    }

    public void setSubtitle(String subtitle)
    {
      this.subtitle = subtitle;
    }
  }
}
