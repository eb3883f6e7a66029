CREATE TABLE ghichu (ketqua TEXT PRIMARY KEY, ghichu TEXT);
INSERT INTO ghichu VALUES
('Sheng Qi', 'Good: the best direction, for wealth, success and vitality.'),
('Tian Yi', 'Good: health, and help from others.'),
('Yan Nian', 'Good: long life, harmony in love and family.'),
('Fu Wei', 'Good: calm, stability and personal growth.'),
('Huo Hai', 'Bad: mishaps and small setbacks.'),
('Wu Gui', 'Bad: quarrels, fire and theft.'),
('Liu Sha', 'Bad: scandal, lawsuits and broken relations.'),
('Jue Ming', 'Bad: the worst direction, for illness and loss.');
CREATE TABLE laban (cung TEXT PRIMARY KEY, anh TEXT);
INSERT INTO laban VALUES
('Kan', 'laban_kan'),
('Kun', 'laban_kun'),
('Zhen', 'laban_zhen'),
('Xun', 'laban_xun'),
('Qian', 'laban_qian'),
('Dui', 'laban_dui'),
('Gen', 'laban_gen'),
('Li', 'laban_li');
-- The Eight Mansions: the result of facing the house huong for a person of the house cung.
CREATE TABLE batrach (cung TEXT, huong TEXT, ketqua TEXT);
INSERT INTO batrach VALUES
('Kan','Xun','Sheng Qi'),('Kan','Zhen','Tian Yi'),('Kan','Li','Yan Nian'),('Kan','Kan','Fu Wei'),('Kan','Dui','Huo Hai'),('Kan','Gen','Wu Gui'),('Kan','Qian','Liu Sha'),('Kan','Kun','Jue Ming'),
('Kun','Gen','Sheng Qi'),('Kun','Dui','Tian Yi'),('Kun','Qian','Yan Nian'),('Kun','Kun','Fu Wei'),('Kun','Zhen','Huo Hai'),('Kun','Xun','Wu Gui'),('Kun','Li','Liu Sha'),('Kun','Kan','Jue Ming'),
('Zhen','Li','Sheng Qi'),('Zhen','Kan','Tian Yi'),('Zhen','Xun','Yan Nian'),('Zhen','Zhen','Fu Wei'),('Zhen','Kun','Huo Hai'),('Zhen','Qian','Wu Gui'),('Zhen','Gen','Liu Sha'),('Zhen','Dui','Jue Ming'),
('Xun','Kan','Sheng Qi'),('Xun','Li','Tian Yi'),('Xun','Zhen','Yan Nian'),('Xun','Xun','Fu Wei'),('Xun','Qian','Huo Hai'),('Xun','Kun','Wu Gui'),('Xun','Dui','Liu Sha'),('Xun','Gen','Jue Ming'),
('Qian','Dui','Sheng Qi'),('Qian','Gen','Tian Yi'),('Qian','Kun','Yan Nian'),('Qian','Qian','Fu Wei'),('Qian','Xun','Huo Hai'),('Qian','Zhen','Wu Gui'),('Qian','Kan','Liu Sha'),('Qian','Li','Jue Ming'),
('Dui','Qian','Sheng Qi'),('Dui','Kun','Tian Yi'),('Dui','Gen','Yan Nian'),('Dui','Dui','Fu Wei'),('Dui','Kan','Huo Hai'),('Dui','Li','Wu Gui'),('Dui','Xun','Liu Sha'),('Dui','Zhen','Jue Ming'),
('Gen','Kun','Sheng Qi'),('Gen','Qian','Tian Yi'),('Gen','Dui','Yan Nian'),('Gen','Gen','Fu Wei'),('Gen','Li','Huo Hai'),('Gen','Kan','Wu Gui'),('Gen','Zhen','Liu Sha'),('Gen','Xun','Jue Ming'),
('Li','Zhen','Sheng Qi'),('Li','Xun','Tian Yi'),('Li','Kan','Yan Nian'),('Li','Li','Fu Wei'),('Li','Gen','Huo Hai'),('Li','Dui','Wu Gui'),('Li','Kun','Liu Sha'),('Li','Qian','Jue Ming');
