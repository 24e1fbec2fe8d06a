package d.g.a.a.a.a;

public interface s {
}
